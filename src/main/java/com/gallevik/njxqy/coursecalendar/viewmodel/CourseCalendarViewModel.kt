/*
 * Keeps an in-memory course list, the displayed month and a selected yyyy-MM-dd date key, and
 * republishes LiveData for a 42-cell month grid, the selected day's title, its time-sorted courses
 * and a status line. Each action changes currentMonth, selectedDateKey or the course list, then
 * calls refresh or refreshMonth so observers see matching values. Date keys are the join between
 * courses, grid cells and the selection. Saving happens only after loadPersistedCourses has
 * created the repository; before that, additions and toggles stay in memory.
 */
package com.gallevik.njxqy.coursecalendar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vellevik.lib_base.base.BaseViewModel
import com.gallevik.njxqy.coursecalendar.bean.CourseDayCell
import com.gallevik.njxqy.coursecalendar.bean.CourseItem
import com.gallevik.njxqy.coursecalendar.bean.CourseType
import com.gallevik.njxqy.coursecalendar.data.CourseCalendarRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 课程日历 ViewModel：
 * 1) 维护当前月份、选中日期；
 * 2) 提供日历网格与日内课程列表；
 * 3) 新增/勾选课程后持久化保存。
 */
class CourseCalendarViewModel : BaseViewModel() {
    /**
     * One formatter both builds and parses date keys, so keys written by addCourse match those
     * produced for grid cells.
     */
    private val dateKeyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val monthTitleFormat = SimpleDateFormat("yyyy年M月", Locale.getDefault())
    private val dateTitleFormat = SimpleDateFormat("M月d日 EEEE", Locale.CHINA)

    /**
     * Holds the first day of the shown month at midnight; every navigation path resets the day to
     * 1.
     */
    private val currentMonth: Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        truncateTime(this)
    }

    private val courses = mutableListOf<CourseItem>()

    // 首次调用 loadPersistedCourses 时才创建。
    private var repository: CourseCalendarRepository? = null

    /**
     * Starts as today's key; addCourse stores new courses under whatever key is selected.
     */
    private var selectedDateKey: String = dateKeyFormat.format(Date())

    private val monthTitleData = MutableLiveData<String>()
    val monthTitle: LiveData<String> = monthTitleData

    private val dayCellsData = MutableLiveData<List<CourseDayCell>>()
    val dayCells: LiveData<List<CourseDayCell>> = dayCellsData

    private val dateTitleData = MutableLiveData<String>()
    val dateTitle: LiveData<String> = dateTitleData

    private val dayCoursesData = MutableLiveData<List<CourseItem>>()
    val dayCourses: LiveData<List<CourseItem>> = dayCoursesData

    private val statusData = MutableLiveData<String>()
    val status: LiveData<String> = statusData

    init {
        // Publishes an empty grid and day view before any persisted courses are loaded.
        refresh()
    }

    // 进入页面时创建仓库（仅一次），拉取持久化课程并刷新页面。
    fun loadPersistedCourses(context: Context) {
        // Later calls return here, so a repeated page entry does not reload and replace in-memory
        // edits.
        if (repository != null) return
        repository = CourseCalendarRepository(context)
        courses.clear()
        courses.addAll(repository?.loadCourses() ?: emptyList())
        refresh()
    }

    // 切换到上一个月：直接移动 Calendar 并刷新月网格。
    fun showPreviousMonth() {
        currentMonth.add(Calendar.MONTH, -1)
        currentMonth.set(Calendar.DAY_OF_MONTH, 1)
        refreshMonth()
    }

    // 切换到下一个月：直接移动 Calendar 并刷新月网格。
    fun showNextMonth() {
        currentMonth.add(Calendar.MONTH, 1)
        currentMonth.set(Calendar.DAY_OF_MONTH, 1)
        refreshMonth()
    }

    // 选择上一天：更新选中日期后联动月视图与日详情。
    fun selectPreviousDay() {
        // An unparsable key falls back to the current date.
        val selectedCalendar = parseDateKey(selectedDateKey) ?: Calendar.getInstance()
        selectedCalendar.add(Calendar.DAY_OF_MONTH, -1)
        selectedDateKey = formatDateKey(selectedCalendar)
        // Moves the grid when the day crosses a month edge, e.g. stepping back from March 1 to
        // February 28 shows February.
        syncMonthToSelected()
        refresh()
    }

    // 选择下一天：和上一天保持同样逻辑。
    fun selectNextDay() {
        val selectedCalendar = parseDateKey(selectedDateKey) ?: Calendar.getInstance()
        selectedCalendar.add(Calendar.DAY_OF_MONTH, 1)
        selectedDateKey = formatDateKey(selectedCalendar)
        syncMonthToSelected()
        refresh()
    }

    // 直接选中指定日期并刷新页面。
    fun selectDate(dateKey: String) {
        // Does not call syncMonthToSelected, so picking a leading or trailing cell highlights it
        // while the current month stays shown.
        selectedDateKey = dateKey
        refresh()
    }

    // 新增课程：写入当前选中日期，并立即持久化。
    fun addCourse(time: String, courseName: String, teacherOrOrg: String, type: CourseType) {
        courses.add(
            CourseItem(
                // id 使用 UUID。
                id = UUID.randomUUID().toString(),
                dateKey = selectedDateKey,
                time = time,
                courseName = courseName,
                teacherOrOrg = teacherOrOrg,
                type = type,
                isCompleted = false
            )
        )
        // Saves before refreshing; with no repository yet, nothing is written.
        persistCourses()
        refresh()
    }

    // 勾选课程：按 id 翻转完成状态，持久化后刷新页面。
    fun toggleCourseCompleted(courseId: String) {
        val index = courses.indexOfFirst { it.id == courseId }
        // An unknown id returns without saving or refreshing.
        if (index < 0) return
        val target = courses[index]
        courses[index] = target.copy(isCompleted = !target.isCompleted)
        persistCourses()
        refresh()
    }

    fun findCourse(courseId: String): CourseItem? {
        return courses.firstOrNull { it.id == courseId }
    }

    fun refresh() {
        refreshMonth()
        updateDayDetails()
    }

    fun refreshMonth() {
        monthTitleData.value = monthTitleFormat.format(currentMonth.time)
        dayCellsData.value = buildDayCells(currentMonth)
    }

    fun updateDayDetails() {
        // The title falls back to today, but the filter below still matches the raw
        // selectedDateKey.
        val selectedCalendar = parseDateKey(selectedDateKey) ?: Calendar.getInstance()
        dateTitleData.value = dateTitleFormat.format(selectedCalendar.time)
        val selectedCourses = courses
            .filter { it.dateKey == selectedDateKey }
            .sortedWith(CourseTimeComparator())

        dayCoursesData.value = selectedCourses

        val completedCount = selectedCourses.count { it.isCompleted }
        // Counts only the selected day, e.g. 2 of 3 completed gives "已完成 2/3".
        statusData.value = if (selectedCourses.isEmpty()) {
            "学习日历：今日暂无任务"
        } else {
            "学习日历：已完成 $completedCount/${selectedCourses.size}"
        }
    }

    fun buildDayCells(monthCalendar: Calendar): List<CourseDayCell> {
        val cursor = monthCalendar.clone() as Calendar
        cursor.set(Calendar.DAY_OF_MONTH, 1)
        truncateTime(cursor)
        // Maps DAY_OF_WEEK (Sunday 1 … Saturday 7) to days since Monday: a month starting
        // Wednesday gives (4+5)%7 = 2, so the cursor steps back two days to Monday; Sunday gives
        // 6.
        val mondayFirstOffset = (cursor.get(Calendar.DAY_OF_WEEK) + 5) % 7
        cursor.add(Calendar.DAY_OF_MONTH, -mondayFirstOffset)

        val cells = ArrayList<CourseDayCell>(42)
        // Six weeks always fit: the largest offset 6 plus 31 days is 37 cells, within 42.
        repeat(42) {
            val dateKey = formatDateKey(cursor)
            // Each cell scans the whole course list, so work grows as 42 times the number of
            // courses.
            val dayCourses = courses.filter { it.dateKey == dateKey }
            val isCurrentMonth = cursor.get(Calendar.MONTH) == monthCalendar.get(Calendar.MONTH)
            cells.add(
                CourseDayCell(
                    dateKey = dateKey,
                    dayText = cursor.get(Calendar.DAY_OF_MONTH).toString(),
                    isCurrentMonth = isCurrentMonth,
                    hasSchoolCourse = dayCourses.any { it.type == CourseType.SCHOOL },
                    hasInterestCourse = dayCourses.any { it.type == CourseType.INTEREST },
                    completedCount = dayCourses.count { it.isCompleted },
                    totalCount = dayCourses.size,
                    isSelected = dateKey == selectedDateKey
                )
            )
            cursor.add(Calendar.DAY_OF_MONTH, 1)
        }
        return cells
    }

    fun syncMonthToSelected() {
        // A key that does not parse leaves the displayed month unchanged.
        val selectedCalendar = parseDateKey(selectedDateKey) ?: return
        // The parsed calendar is already truncated, so currentMonth keeps its midnight time.
        currentMonth.time = selectedCalendar.time
        currentMonth.set(Calendar.DAY_OF_MONTH, 1)
    }

    fun parseDateKey(dateKey: String): Calendar? {
        return try {
            // A null parse result or any thrown error yields null, which callers treat as "use
            // today" or "skip".
            val date = dateKeyFormat.parse(dateKey) ?: return null
            Calendar.getInstance().apply {
                time = date
                truncateTime(this)
            }
        } catch (_: Throwable) {
            null
        }
    }

    fun formatDateKey(calendar: Calendar): String {
        return dateKeyFormat.format(calendar.time)
    }

    fun persistCourses() {
        // Writes the full list each time; does nothing until loadPersistedCourses has run.
        repository?.saveCourses(courses)
    }

    fun truncateTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Orders by characters of the time text, so "08:30" precedes "10:00".
     */
    private class CourseTimeComparator : Comparator<CourseItem> {
        override fun compare(o1: CourseItem, o2: CourseItem): Int {
            // 按时间字符串升序排序。
            return compareValues(o1.time, o2.time)
        }
    }
}
