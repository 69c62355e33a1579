/*
 * Shows a single course read-only, taking every value from intent extras under the keys in the
 * companion; the calendar fragment fills these keys from a found course, and start fills them for
 * other callers. A missing string extra shows as empty text, a missing status reads as not
 * completed, and any type string other than SCHOOL's name is shown as an interest course. The back
 * and close buttons both finish the screen, and the inset handler pads the root view for the
 * system bars and keyboard.
 */
package com.gallevik.njxqy.coursecalendar.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.vellevik.lib_base.base.BaseActivity
import com.vellevik.lib_base.base.BaseViewModel
import com.norvovia.R
import com.norvovia.databinding.ActivityCourseDetailBinding
import com.gallevik.njxqy.coursecalendar.bean.CourseType
import common.LogUtils

/**
 * 课程详情页 Activity（展示只读课程信息）。
 */
class CourseDetailActivity : BaseActivity<BaseViewModel, ActivityCourseDetailBinding>() {

    companion object {
        const val EXTRA_COURSE_NAME = "extra_course_name"
        const val EXTRA_COURSE_DATE = "extra_course_date"
        const val EXTRA_COURSE_TIME = "extra_course_time"
        const val EXTRA_COURSE_TEACHER = "extra_course_teacher"
        const val EXTRA_COURSE_TYPE = "extra_course_type"
        const val EXTRA_COURSE_STATUS = "extra_course_status"

        /**
         * courseType should be a CourseType name; initView treats anything other than SCHOOL's
         * name as an interest course.
         */
        fun start(
            context: Context,
            courseName: String,
            courseDate: String,
            courseTime: String,
            teacherOrg: String,
            courseType: String,
            courseStatus: Boolean
        ) {
            context.startActivity(
                Intent(context, CourseDetailActivity::class.java).apply {
                    putExtra(EXTRA_COURSE_NAME, courseName)
                    putExtra(EXTRA_COURSE_DATE, courseDate)
                    putExtra(EXTRA_COURSE_TIME, courseTime)
                    putExtra(EXTRA_COURSE_TEACHER, teacherOrg)
                    putExtra(EXTRA_COURSE_TYPE, courseType)
                    putExtra(EXTRA_COURSE_STATUS, courseStatus)
                }
            )
        }
    }

    /**
     * The screen keeps no state of its own beyond the intent, so the base view model type is
     * enough.
     */
    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun createBinding(): ActivityCourseDetailBinding {
        return ActivityCourseDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initStatusBar(false)
        // A missing type becomes an empty string, which does not match SCHOOL, so the course is
        // labelled as an interest course.
        val courseType = intent.getStringExtra(EXTRA_COURSE_TYPE).orEmpty()
        val isSchool = courseType == CourseType.SCHOOL.name
        // If the status extra is absent, it defaults to false and the course shows as not
        // completed.
        val isCompleted = intent.getBooleanExtra(EXTRA_COURSE_STATUS, false)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnClose.setOnClickListener { finish() }

        binding.tvCourseName.text = intent.getStringExtra(EXTRA_COURSE_NAME).orEmpty()
        binding.tvCourseDate.text = intent.getStringExtra(EXTRA_COURSE_DATE).orEmpty()
        binding.tvCourseTime.text = intent.getStringExtra(EXTRA_COURSE_TIME).orEmpty()
        binding.tvTeacherOrg.text = intent.getStringExtra(EXTRA_COURSE_TEACHER).orEmpty()
        binding.tvCourseType.text = if (isSchool) "学校课程" else "兴趣课程"
        // The tag background uses the same isSchool test as the label, so text and colour always
        // agree.
        binding.tvCourseType.setBackgroundResource(
            if (isSchool) R.drawable.bg_course_tag_school else R.drawable.bg_course_tag_interest
        )
        binding.tvCourseStatus.text = if (isCompleted) "学习状态：已完成" else "学习状态：未完成"
        // The reminder is fixed text and is the same for every course.
        binding.tvReminderText.text = "提醒：请提前10分钟准备上课用品，保持专注学习。"
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        LogUtils.log("=====left==onApplyWindowInsets")
        var systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        var imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        var imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        var bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        var top = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        LogUtils.log("=====left==${systemBars.left}===${systemBars.right}=====navBarbottom=${bottom}navBarTop:${top}========${debugInfo()}")
        // The bottom padding is the keyboard height minus the navigation bar height while the
        // keyboard shows, e.g. 900 − 48 = 852, and otherwise the navigation bar height alone.
        binding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, if (imeVisible) (imeBottom - bottom) else bottom)
        return insets
    }

    /**
     * All content comes from the intent in initView, so no data is loaded here.
     */
    override fun initData() = Unit
}
