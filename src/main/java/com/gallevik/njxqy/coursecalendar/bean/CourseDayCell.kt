package com.gallevik.njxqy.coursecalendar.bean

/**
 * 日历日期项
 * - [dateKey] 日期键
 * - [dayText] 显示文本（日期号）
 */
data class CourseDayCell(
    val dateKey: String,
    val dayText: String,
    val isCurrentMonth: Boolean,
    val hasSchoolCourse: Boolean,
    val hasInterestCourse: Boolean,
    val completedCount: Int,
    val totalCount: Int,
    val isSelected: Boolean
)
