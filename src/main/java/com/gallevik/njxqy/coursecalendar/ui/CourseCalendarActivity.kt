/*
 * Hosts the course calendar screen: it inflates its binding, makes the back arrow close the screen
 * and, on first creation, puts the calendar entry fragment into the container view, which then
 * does all calendar work. Its inset handler pads the root view so content clears the system bars
 * and, when shown, the keyboard.
 */
package com.gallevik.njxqy.coursecalendar.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.vellevik.lib_base.base.BaseActivity
import com.norvovia.R
import com.norvovia.databinding.ActivityCourseCalendarBinding
import com.gallevik.njxqy.coursecalendar.viewmodel.CourseCalendarViewModel
import common.LogUtils

/**
 * 课程日历页面 Activity。
 */
class CourseCalendarActivity : BaseActivity<CourseCalendarViewModel, ActivityCourseCalendarBinding>() {

    companion object {
        /**
         * Opens the screen with a plain intent; it needs no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CourseCalendarActivity::class.java))
        }
    }

    override fun viewModelClass(): Class<CourseCalendarViewModel> = CourseCalendarViewModel::class.java

    override fun createBinding(): ActivityCourseCalendarBinding {
        return ActivityCourseCalendarBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initStatusBar(false)
        binding.ivBack.setOnClickListener { finish() }

        // Adds the fragment only when the container is empty, because after recreation the
        // fragment manager restores the existing fragment and a second replace would rebuild it
        // needlessly.
        if (supportFragmentManager.findFragmentById(R.id.courseCalendarContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.courseCalendarContainer, CourseCalendarEntryFragment.newInstance())
                .commit()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        LogUtils.log("=====left==onApplyWindowInsets")
        var systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        var imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        var imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        var bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        var top = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        LogUtils.log("=====left==${systemBars.left}===${systemBars.right}=====navBarbottom=${bottom}navBarTop:${top}========${debugInfo()}")
        // Side and top padding come from the system bars; the bottom is the keyboard height minus
        // the navigation bar height while the keyboard is visible (900 − 48 = 852), otherwise just
        // the navigation bar height.
        binding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, if (imeVisible) (imeBottom - bottom) else bottom)
        return insets
    }

    override fun initData() {
    }
}
