/*
 * Two course kinds as plain constants, with no data or behavior.
 */
package com.gallevik.njxqy.coursecalendar.bean

/**
 * 课程类型：学校课程 / 兴趣课程
 */
enum class CourseType {
    SCHOOL,
    INTEREST
}
