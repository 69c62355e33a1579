package com.gallevik.njxqy.coursecalendar.bean

/**
 * 课程项
 * - [id] 课程ID
 * - [dateKey] 课程日期
 * - [time] 上课时间
 * - [courseName] 课程名称
 * - [teacherOrOrg] 教师或机构
 * - [type] 课程类型
 * - [isCompleted] 是否已完成
 */
data class CourseItem(
    val id: String,
    val dateKey: String,
    val time: String,
    val courseName: String,
    val teacherOrOrg: String,
    val type: CourseType,
    val isCompleted: Boolean
)
