/*
 * Drives the course calendar screen under Robolectric at a fixed 360x800dp size, reading the month
 * grid, the day schedule and their texts as a user sees them. Helpers launch the activity and idle
 * the main looper, find a day cell by counting days from the grid's leading Monday, add courses
 * through the add dialog, and swipe by dispatching raw touch events. Tests cover the start state,
 * month stepping, day selection by tap and swipe, adding and toggling courses, the detail screen,
 * insets, persistence to a JSON file in filesDir, and the view model's date arithmetic on its own.
 */
package com.gallevik.njxqy.coursecalendar

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.vellevik.lib_base.base.BaseActivity
import com.gallevik.njxqy.coursecalendar.ui.CourseCalendarActivity
import com.gallevik.njxqy.coursecalendar.ui.CourseDetailActivity
import com.gallevik.njxqy.coursecalendar.viewmodel.CourseCalendarViewModel
import com.norvovia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CourseCalendarTest {
    /**
     * The store file is read and overwritten directly; Robolectric gives each test a fresh
     * filesDir, so it starts absent.
     */
    private val dataFile get() = File(RuntimeEnvironment.getApplication().filesDir, "course_calendar/course_tasks.json")
    /**
     * Formats and parses day keys such as 2025-09-01; parsing yields midnight of that day in the
     * default time zone.
     */
    private val dateKey = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private fun launch(): ActivityController<CourseCalendarActivity> =
        Robolectric.buildActivity(CourseCalendarActivity::class.java).setup().also { idle() }

    /** Runs the main looper long enough for the list diffs, computed off the main thread, to come back. */
    private fun idle() = repeat(20) {
        // Each pass runs what is queued now, and the short sleep lets background work post its
        // result before the next pass; twenty passes bound the wait at about 200 ms plus the work
        // itself.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun CourseCalendarActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun CourseCalendarActivity.rows(id: Int): List<View> =
        findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The day cell of [key], tapped or read as the user sees it. */
    private fun CourseCalendarActivity.cell(key: String): View {
        // Whole days from the grid's first cell; the extra hour absorbs a daylight-saving shift.
        val index = ((dateKey.parse(key)!!.time - dateKey.parse(gridStart())!!.time + 3_600_000) / 86_400_000).toInt()
        // The index counts from the first laid-out child, e.g. a grid starting 2025-05-26 and the
        // key 2025-06-01 give six whole days, so index 6.
        return rows(R.id.rvCalendar)[index]
    }

    private fun CourseCalendarActivity.gridStart(): String {
        // Parses the shown month title back to the first of that month at midnight.
        val title = SimpleDateFormat("yyyy年M月", Locale.getDefault()).parse(text(R.id.tvMonthTitle))!!
        val cal = Calendar.getInstance().apply { time = title }
        // Steps back to the Monday on or before the first: DAY_OF_WEEK is 1 for Sunday, so a
        // Sunday goes back (1+5)%7 = 6 days, a Monday (2+5)%7 = 0, a Saturday (7+5)%7 = 5.
        cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        return dateKey.format(cal.time)
    }

    private fun CourseCalendarActivity.addCourse(time: String, name: String, teacher: String, interest: Boolean = false) {
        findViewById<View>(R.id.btnAddTask).performClick()
        // The latest shown AlertDialog is taken to be the add dialog just opened by the button.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etCourseTime).setText(time)
        dialog.findViewById<EditText>(R.id.etCourseName).setText(name)
        dialog.findViewById<EditText>(R.id.etCourseTeacher).setText(teacher)
        // Only an interest course picks its radio button; otherwise the dialog's default type
        // stays, which later reads as the school course label.
        if (interest) dialog.findViewById<View>(R.id.rbInterest).performClick()
        // Confirming runs validation and saving; idling lets the list refresh before the caller
        // reads rows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun CourseCalendarActivity.swipe(id: Int, dx: Float) {
        val view = findViewById<View>(id)
        // Window coordinates are used because the events go to the decor view, which routes them
        // down by position.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        // One down, two moves and an up over 40 ms along a horizontal line; a negative dx swipes
        // left.
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
            MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0),
            MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + dx, y, 0),
            MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0),
        ).forEach { window.decorView.dispatchTouchEvent(it) }
        idle()
    }

    @Test
    fun startShowsCurrentMonthFromMondayAndBackCloses() {
        val activity = launch().get()
        val today = Date()
        assertEquals(SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(today), activity.text(R.id.tvMonthTitle))
        val cells = activity.rows(R.id.rvCalendar)
        // Forty-two cells are six weeks of seven days, enough for a month starting on any weekday.
        assertEquals(42, cells.size)
        val monday = Calendar.getInstance().apply { time = dateKey.parse(activity.gridStart())!! }
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK))
        // The first cell shows the leading Monday's day of month, which is often a day of the
        // previous month.
        assertEquals(monday.get(Calendar.DAY_OF_MONTH).toString(), cells[0].text(R.id.tvDay))
        assertEquals(SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(today), activity.text(R.id.tvSelectedDate))
        // Nothing is stored yet, so today's progress line shows the no-task text and the empty
        // view is visible.
        assertEquals("学习日历：今日暂无任务", activity.text(R.id.tvDayProgress))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmpty).visibility)

        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun monthButtonsStepTheGrid() {
        val activity = launch().get()
        // The expected month comes from the real clock, as the activity's does, so the check holds
        // in any month.
        val month = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val title = SimpleDateFormat("yyyy年M月", Locale.getDefault())
        activity.findViewById<View>(R.id.ivNextMonth).performClick()
        idle()
        assertEquals(title.format(month.apply { add(Calendar.MONTH, 1) }.time), activity.text(R.id.tvMonthTitle))
        activity.findViewById<View>(R.id.ivPrevMonth).performClick()
        // Two steps back from next month land on the month before the current one; the title is
        // read once after both clicks.
        activity.findViewById<View>(R.id.ivPrevMonth).performClick()
        idle()
        assertEquals(title.format(month.apply { add(Calendar.MONTH, -2) }.time), activity.text(R.id.tvMonthTitle))
    }

    @Test
    fun tappingAndSwipingSelectDays() {
        val activity = launch().get()
        val key = activity.gridStart()
        // Taps the grid's first cell, the leading Monday, which may belong to the previous month.
        activity.cell(key).performClick()
        idle()
        val picked = Calendar.getInstance().apply { time = dateKey.parse(key)!! }
        val title = SimpleDateFormat("M月d日 EEEE", Locale.CHINA)
        assertEquals(title.format(picked.time), activity.text(R.id.tvSelectedDate))
        // Selection shows as the cell background, checked through the drawable resource it was
        // created from.
        assertEquals(R.drawable.bg_course_day_selected, shadowOf(activity.cell(key).background).createdFromResId)

        // A left swipe on the date line moves one day forward; a right swipe on the progress line
        // moves one day back, so the two right swipes end one day before the first cell.
        activity.swipe(R.id.tvSelectedDate, -300f)
        assertEquals(title.format(picked.apply { add(Calendar.DAY_OF_MONTH, 1) }.time), activity.text(R.id.tvSelectedDate))
        activity.swipe(R.id.tvDayProgress, 300f)
        activity.swipe(R.id.tvDayProgress, 300f)
        assertEquals(title.format(picked.apply { add(Calendar.DAY_OF_MONTH, -2) }.time), activity.text(R.id.tvSelectedDate))
        // The grid day was the month's leading Monday; two days back the shown month follows it.
        assertEquals(
            SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(picked.time),
            activity.text(R.id.tvMonthTitle)
        )
    }

    @Test
    fun addToggleAndOpenCourses() {
        val activity = launch().get()
        // A name of only spaces counts as incomplete: a toast is shown and nothing is added.
        activity.addCourse("10:00", "   ", "王老师")
        assertEquals("请完整填写任务信息", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.rows(R.id.rvSchedule).isEmpty())

        activity.addCourse("10:00", "钢琴", "琴行", interest = true)
        assertEquals("任务已添加", ShadowToast.getTextOfLatestToast())
        // Added at 10:00 and then 08:30, the rows come back ordered by time rather than by
        // insertion.
        activity.addCourse("08:30", "语文", "王老师")
        val rows = activity.rows(R.id.rvSchedule)
        assertEquals(listOf("语文", "钢琴"), rows.map { it.text(R.id.tvCourseName) })
        assertEquals(listOf("学校课程", "兴趣课程"), rows.map { it.text(R.id.tvCourseType) })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmpty).visibility)
        assertEquals("学习日历：已完成 0/2", activity.text(R.id.tvDayProgress))
        // Today's cell shows one visible dot per course type present on that day.
        val today = activity.cell(dateKey.format(Date()))
        assertEquals(View.VISIBLE, today.findViewById<View>(R.id.dotSchool).visibility)
        assertEquals(View.VISIBLE, today.findViewById<View>(R.id.dotInterest).visibility)

        // Row 1 is the 10:00 piano course after sorting; toggling it marks it done and updates the
        // header line and the cell's done/total count.
        rows[1].findViewById<View>(R.id.btnToggleStatus).performClick()
        idle()
        val piano = activity.rows(R.id.rvSchedule)[1]
        assertEquals("已完成", piano.text(R.id.tvCourseStatus))
        assertEquals("标记未完成", piano.text(R.id.btnToggleStatus))
        assertEquals("学习日历：已完成 1/2", activity.text(R.id.tvDayProgress))
        assertEquals("1/2", activity.cell(dateKey.format(Date())).text(R.id.tvProgress))

        piano.findViewById<View>(R.id.btnReminder).performClick()
        // btnReminder starts the detail screen with an intent, which is reused here to build the
        // detail activity directly.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CourseDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java, intent).setup().get()
        fun detailText(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("钢琴", detailText(R.id.tvCourseName))
        assertEquals(dateKey.format(Date()), detailText(R.id.tvCourseDate))
        assertEquals("10:00", detailText(R.id.tvCourseTime))
        assertEquals("琴行", detailText(R.id.tvTeacherOrg))
        assertEquals("兴趣课程", detailText(R.id.tvCourseType))
        assertEquals("学习状态：已完成", detailText(R.id.tvCourseStatus))
        detail.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(detail.isFinishing)
        // A second instance from the same intent checks that the top bar's back arrow also
        // finishes the screen.
        val again = Robolectric.buildActivity(CourseDetailActivity::class.java, intent).setup().get()
        again.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun navigationBarPadsTheBottomWithTheKeyboardHidden() {
        // A 120 px bottom navigation-bar inset, with no keyboard inset, is applied to the root of
        // each screen.
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 120)).build()
        for (screen in listOf<BaseActivity<*, *>>(launch().get(), Robolectric.buildActivity(CourseDetailActivity::class.java).setup().get())) {
            ViewCompat.dispatchApplyWindowInsets(screen.binding.root, insets)
            // The root takes the bar height as its bottom padding.
            assertEquals(120, screen.binding.root.paddingBottom)
        }
    }

    @Test
    fun coursesPersistAcrossStarts() {
        val first = launch()
        first.get().addCourse("09:00", "数学", "李老师")
        // The course is already in the file right after adding, before the activity is stopped.
        assertTrue(dataFile.readText().contains("数学"))
        // Full teardown before relaunching, so the second activity can see the course only through
        // the file.
        first.pause().stop().destroy()

        val again = launch().get()
        assertEquals(listOf("数学"), again.rows(R.id.rvSchedule).map { it.text(R.id.tvCourseName) })
    }

    @Test
    fun blankOrCorruptFileGivesEmptyList() {
        // Blank text, broken JSON and valid JSON of an unexpected shape each load as an empty
        // list, and start still shows the no-task line.
        for (content in listOf("   ", "{not json", "{\"id\":1}")) {
            // The directory may not exist yet in a fresh filesDir.
            dataFile.parentFile!!.mkdirs()
            dataFile.writeText(content)
            val activity = launch().get()
            assertTrue(content, activity.rows(R.id.rvSchedule).isEmpty())
            assertEquals("学习日历：今日暂无任务", activity.text(R.id.tvDayProgress))
        }
    }

    @Test
    fun gridStartsOnMondayAndSteppingCrossesMonthAndYearEnds() {
        // The view model is used without an activity, so these checks exercise only its date
        // arithmetic.
        val viewModel = CourseCalendarViewModel()
        // June 2025 starts on a Sunday: six days of May lead; September 2025 starts on a Monday.
        val june = Calendar.getInstance().apply { set(2025, Calendar.JUNE, 1) }
        assertEquals("2025-05-26", viewModel.buildDayCells(june).first().dateKey)
        val september = Calendar.getInstance().apply { set(2025, Calendar.SEPTEMBER, 1) }
        val cells = viewModel.buildDayCells(september)
        assertEquals("2025-09-01", cells.first().dateKey)
        // Forty-two cells from 1 September run through 12 October; the trailing days are flagged
        // as outside the month.
        assertEquals("2025-10-12", cells.last().dateKey)
        assertFalse(cells.last().isCurrentMonth)

        viewModel.selectDate("2025-12-31")
        // Stepping a day past 31 December moves both the selected date and the shown month into
        // the next year.
        viewModel.selectNextDay()
        assertEquals("2026年1月", viewModel.monthTitle.value)
        assertEquals("1月1日 星期四", viewModel.dateTitle.value)
        viewModel.selectPreviousDay()
        assertEquals("2025年12月", viewModel.monthTitle.value)
        viewModel.selectDate("2026-01-15")
        // syncMonthToSelected moves the shown month to the selected date's month; the month
        // buttons then step from there across the year boundary both ways.
        viewModel.syncMonthToSelected()
        viewModel.showPreviousMonth()
        assertEquals("2025年12月", viewModel.monthTitle.value)
        viewModel.showNextMonth()
        viewModel.showNextMonth()
        assertEquals("2026年2月", viewModel.monthTitle.value)
    }
}
