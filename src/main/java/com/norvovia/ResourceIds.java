package com.norvovia;

/**
 * Resource ids of the app module that its screens use, grouped by resource type the way R groups
 * them. Each value is taken from R, so the two always agree.
 */
public final class ResourceIds {
    /**
     * Holds only static fields, so it is never instantiated.
     */
    private ResourceIds() {
    }

    /**
     * Backgrounds set from code.
     */
    public static final class drawable {
        public static int bg_course_tag_interest = R.drawable.bg_course_tag_interest;
        public static int bg_course_tag_school = R.drawable.bg_course_tag_school;

        private drawable() {
        }
    }

    /**
     * View ids that the bindings, activities and fragment look up.
     */
    public static final class id {
        public static int btnAddTask = R.id.btnAddTask;
        public static int btnClose = R.id.btnClose;
        public static int btnReminder = R.id.btnReminder;
        public static int btnToggleStatus = R.id.btnToggleStatus;
        public static int courseCalendarContainer = R.id.courseCalendarContainer;
        public static int dotInterest = R.id.dotInterest;
        public static int dotSchool = R.id.dotSchool;
        public static int etCourseName = R.id.etCourseName;
        public static int etCourseTeacher = R.id.etCourseTeacher;
        public static int etCourseTime = R.id.etCourseTime;
        public static int ivBack = R.id.ivBack;
        public static int ivNextMonth = R.id.ivNextMonth;
        public static int ivPrevMonth = R.id.ivPrevMonth;
        public static int llScheduleContainer = R.id.llScheduleContainer;
        public static int rbInterest = R.id.rbInterest;
        public static int rbSchool = R.id.rbSchool;
        public static int rgCourseType = R.id.rgCourseType;
        public static int rvCalendar = R.id.rvCalendar;
        public static int rvSchedule = R.id.rvSchedule;
        public static int tvCourseDate = R.id.tvCourseDate;
        public static int tvCourseName = R.id.tvCourseName;
        public static int tvCourseStatus = R.id.tvCourseStatus;
        public static int tvCourseTime = R.id.tvCourseTime;
        public static int tvCourseType = R.id.tvCourseType;
        public static int tvDay = R.id.tvDay;
        public static int tvDayProgress = R.id.tvDayProgress;
        public static int tvEmpty = R.id.tvEmpty;
        public static int tvMonthTitle = R.id.tvMonthTitle;
        public static int tvProgress = R.id.tvProgress;
        public static int tvReminderText = R.id.tvReminderText;
        public static int tvSelectedDate = R.id.tvSelectedDate;
        public static int tvTeacherOrg = R.id.tvTeacherOrg;

        private id() {
        }
    }

    /**
     * Layouts that the bindings and the add-task dialog inflate.
     */
    public static final class layout {
        public static int activity_course_calendar = R.layout.activity_course_calendar;
        public static int activity_course_detail = R.layout.activity_course_detail;
        public static int dialog_add_course_task = R.layout.dialog_add_course_task;
        public static int fragment_course_calendar_entry = R.layout.fragment_course_calendar_entry;
        public static int item_course_calendar_day = R.layout.item_course_calendar_day;
        public static int item_course_schedule = R.layout.item_course_schedule;

        private layout() {
        }
    }
}
