/*
 * Runs the calendar screen's interaction: it asks the view model to load saved courses, builds a
 * seven-column grid of day cells and a list of the selected day's courses, and routes month
 * buttons, day taps, course taps, swipes and the add-task dialog into view model calls. Views
 * change only through the LiveData observed in observeViewModel, which pushes the month title, day
 * cells, selected-date text, progress text and course list into the views. User actions never edit
 * adapter data directly; the view model republishes state after each call. The observers use the
 * lateinit adapters, so setupViews must create them before any value is delivered.
 */
package com.gallevik.njxqy.coursecalendar.ui

import android.app.AlertDialog
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentCourseCalendarEntryBinding
import com.gallevik.njxqy.coursecalendar.adapter.CourseCalendarDayAdapter
import com.gallevik.njxqy.coursecalendar.adapter.CourseScheduleAdapter
import com.gallevik.njxqy.coursecalendar.bean.CourseType
import com.gallevik.njxqy.coursecalendar.viewmodel.CourseCalendarViewModel
import kotlin.math.abs
import common.ToastUtils

/**
 * 课程日历页面入口 Fragment（承载月历与当日课程任务交互）。
 */
class CourseCalendarEntryFragment : BaseFragment<CourseCalendarViewModel, FragmentCourseCalendarEntryBinding>() {

    companion object {
        fun newInstance(): CourseCalendarEntryFragment = CourseCalendarEntryFragment()
    }

    /** 月历日期列表适配器。 */
    private lateinit var dayAdapter: CourseCalendarDayAdapter
    /** 当日课程列表适配器。 */
    private lateinit var scheduleAdapter: CourseScheduleAdapter
    /** 选定日期区域滑动手势识别器。 */
    private lateinit var gestureDetector: GestureDetector

    override fun viewModelClass(): Class<CourseCalendarViewModel> = CourseCalendarViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentCourseCalendarEntryBinding {
        return FragmentCourseCalendarEntryBinding.inflate(inflater, parent, false)
    }

    override fun setupViews() {
        // Saved courses are requested before the lists and listeners exist, using the fragment's
        // context.
        viewModel.loadPersistedCourses(requireContext())
        setupDayList()
        setupScheduleList()
        setupButtons()
        setupGesture()
        binding.btnAddTask.setOnClickListener {
            showAddCourseDialog()
        }
    }

    /** 初始化日历网格列表。 */
    private fun setupDayList() {
        // A tapped day only reports its dateKey; the highlighted cell and the course list change
        // when the view model republishes its data.
        dayAdapter = CourseCalendarDayAdapter { dateKey ->
            viewModel.selectDate(dateKey)
        }
        binding.rvCalendar.apply {
            // Seven columns, so each grid row holds one week of cells.
            layoutManager = GridLayoutManager(requireContext(), 7)
            adapter = dayAdapter
            // With no item animator, resubmitted cells are redrawn without the default change
            // animation.
            itemAnimator = null
        }
    }

    /** 初始化当日课程列表。 */
    private fun setupScheduleList() {
        // The first callback toggles a course's completion in the view model; the second opens its
        // detail screen.
        scheduleAdapter = CourseScheduleAdapter(
            { courseId ->
                viewModel.toggleCourseCompleted(courseId)
            },
            { courseId ->
                openCourseDetail(courseId)
            }
        )
        binding.rvSchedule.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = scheduleAdapter
            itemAnimator = null
        }
    }

    override fun observeViewModel() {
        //用于绑定月标题数据
        viewModel.monthTitle.observe(viewLifecycleOwner, Observer { title ->
            binding.tvMonthTitle.text = title
        })
        //用于绑定日历网格中的日期列表数据
        viewModel.dayCells.observe(viewLifecycleOwner, Observer { list ->
            dayAdapter.submitList(list)
        })
        //该字段用于绑定选定日期的信息
        viewModel.dateTitle.observe(viewLifecycleOwner, Observer { subtitle ->
            binding.tvSelectedDate.text = subtitle
        })
        //用于设置状态文本（如进度统计）
        viewModel.status.observe(viewLifecycleOwner, Observer { text ->
            binding.tvDayProgress.text = text
        })
        //用于绑定当日课程列表数据
        viewModel.dayCourses.observe(viewLifecycleOwner, Observer { list ->
            scheduleAdapter.submitList(list)
            // The empty hint is visible only when the selected day has no courses.
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun onResume() {
        super.onResume()
        // Status bar styling is reapplied on every resume, including on return from the detail
        // screen.
        updateStatusBar(false)
    }

    /** 弹出添加课程任务对话框。 */
    private fun showAddCourseDialog() {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_add_course_task, null, false)
        val etTime = dialogView.findViewById<EditText>(R.id.etCourseTime)
        val etName = dialogView.findViewById<EditText>(R.id.etCourseName)
        val etTeacher = dialogView.findViewById<EditText>(R.id.etCourseTeacher)
        val rgType = dialogView.findViewById<RadioGroup>(R.id.rgCourseType)

        AlertDialog.Builder(requireContext())
            .setTitle("添加课程任务")
            .setView(dialogView)
            .setNegativeButton("取消", null)
            .setPositiveButton("保存") { _, _ ->
                val timeText = etTime.text.toString().trim()
                val nameText = etName.text.toString().trim()
                val teacherText = etTeacher.text.toString().trim()
                // Trimmed values are checked, so input made only of spaces counts as missing.
                if (timeText.isBlank() || nameText.isBlank() || teacherText.isBlank()) {
                    ToastUtils.show("请完整填写任务信息")
                    // The dialog still closes after this listener returns, so the typed values are
                    // not kept.
                    return@setPositiveButton
                }
                // Any selection other than the interest button, including no selection, saves the
                // course as SCHOOL.
                val type = if (rgType.checkedRadioButtonId == R.id.rbInterest) {
                    CourseType.INTEREST
                } else {
                    CourseType.SCHOOL
                }
                // The time text is passed as typed; no format check is made here.
                viewModel.addCourse(timeText, nameText, teacherText, type)
                ToastUtils.show("任务已添加")
            }
            .show()
    }

    /** 跳转到课程详情页，找不到课程时不跳转。 */
    private fun openCourseDetail(courseId: String) {
        // If no course has this id, the method returns and nothing opens.
        val course = viewModel.findCourse(courseId) ?: return
        val intent = Intent(requireContext(), CourseDetailActivity::class.java).apply {
            putExtra(CourseDetailActivity.EXTRA_COURSE_NAME, course.courseName)
            putExtra(CourseDetailActivity.EXTRA_COURSE_TIME, course.time)
            putExtra(CourseDetailActivity.EXTRA_COURSE_TEACHER, course.teacherOrOrg)
            // The type travels as its enum name; the detail screen compares it with SCHOOL's name.
            putExtra(CourseDetailActivity.EXTRA_COURSE_TYPE, course.type.name)
            putExtra(CourseDetailActivity.EXTRA_COURSE_STATUS, course.isCompleted)
            putExtra(CourseDetailActivity.EXTRA_COURSE_DATE, course.dateKey)
        }
        startActivity(intent)
    }

    /** 配置月切换按钮点击事件。 */
    private fun setupButtons() {
        binding.ivPrevMonth.setOnClickListener { viewModel.showPreviousMonth() }
        binding.ivNextMonth.setOnClickListener { viewModel.showNextMonth() }
    }

    /** 配置选定日期区域的滑动手势，左右滑动切换日期。 */
    private fun setupGesture() {
        gestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Without the starting event no distance can be measured, so the fling is
                    // ignored.
                    if (e1 == null) return false
                    val diffX = e2.x - e1.x
                    val diffY = e2.y - e1.y
                    // The swipe must be mostly horizontal, span over 100 px and move faster than
                    // 180 px/s. For example, diffX −150, diffY 40 and velocityX −600 pass all
                    // three tests, and since diffX is negative the next day is selected.
                    if (abs(diffX) > abs(diffY) && abs(diffX) > 100f && abs(velocityX) > 180f) {
                        if (diffX > 0) {
                            viewModel.selectPreviousDay()
                        } else {
                            viewModel.selectNextDay()
                        }
                        return true
                    }
                    return false
                }
            }
        )

        val touchListener = View.OnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }
        // The same listener is set on both the date text and the progress text, so a swipe on
        // either one changes the day.
        binding.tvSelectedDate.setOnTouchListener(touchListener)
        binding.tvDayProgress.setOnTouchListener(touchListener)
    }
}
