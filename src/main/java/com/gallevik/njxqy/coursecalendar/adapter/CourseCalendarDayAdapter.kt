/*
 * Shows calendar day cells in a RecyclerView through a ListAdapter that matches cells across
 * submitted lists by dateKey and rebinds a matched cell only when it no longer equals its old
 * version. Each bound cell shows the day text, dims days outside the current month, and shows
 * school and interest dots and a completed/total progress label. A tap sends the cell's dateKey to
 * the callback passed in.
 */
package com.gallevik.njxqy.coursecalendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norvovia.R
import com.norvovia.databinding.ItemCourseCalendarDayBinding
import com.gallevik.njxqy.coursecalendar.bean.CourseDayCell

class CourseCalendarDayAdapter(
    private val onDateClick: (String) -> Unit
) : ListAdapter<CourseDayCell, CourseCalendarDayAdapter.DayViewHolder>(DayDiffCallback()) {

    class DayDiffCallback : DiffUtil.ItemCallback<CourseDayCell>() {
        /**
         * Row identity is dateKey alone, so a cell keeps its row position even when its counts or
         * selection change.
         */
        override fun areItemsTheSame(oldItem: CourseDayCell, newItem: CourseDayCell): Boolean =
            oldItem.dateKey == newItem.dateKey

        override fun areContentsTheSame(oldItem: CourseDayCell, newItem: CourseDayCell): Boolean =
            oldItem == newItem
    }

    inner class DayViewHolder(private val binding: ItemCourseCalendarDayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CourseDayCell) {
            binding.tvDay.text = item.dayText
            // Days outside the current month are drawn at 35% opacity.
            binding.tvDay.alpha = if (item.isCurrentMonth) 1f else 0.35f

            binding.dotSchool.visibility = if (item.hasSchoolCourse) View.VISIBLE else View.GONE
            binding.dotInterest.visibility = if (item.hasInterestCourse) View.VISIBLE else View.GONE
            // The label shows only when the day has courses; for example, 2 completed of 3 gives
            // "2/3".
            if (item.totalCount > 0) {
                binding.tvProgress.visibility = View.VISIBLE
                binding.tvProgress.text = "${item.completedCount}/${item.totalCount}"
            } else {
                binding.tvProgress.visibility = View.GONE
            }

            // The background is set on every bind because views are recycled; otherwise a reused
            // view would keep the highlight of a previously selected day.
            binding.root.setBackgroundResource(
                if (item.isSelected) {
                    R.drawable.bg_course_day_selected
                } else {
                    R.drawable.bg_course_day_default
                }
            )
            // The listener is set again on each bind so it captures this item's dateKey and not
            // the key of the item the view held before.
            binding.root.setOnClickListener { onDateClick(item.dateKey) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding =
            ItemCourseCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
