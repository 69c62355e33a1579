/*
 * Lists courses in a RecyclerView through a ListAdapter that matches rows by course id. Each row
 * shows time, name, teacher or organisation, a type tag, and a completion status. Two buttons send
 * the course id to the toggle and reminder callbacks. The adapter never changes an item itself, so
 * a toggled status appears only after a new list containing the updated item is submitted.
 */
package com.gallevik.njxqy.coursecalendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norvovia.R
import com.norvovia.databinding.ItemCourseScheduleBinding
import com.gallevik.njxqy.coursecalendar.bean.CourseItem
import com.gallevik.njxqy.coursecalendar.bean.CourseType

class CourseScheduleAdapter(
    private val onToggleStatus: (String) -> Unit,
    private val onReminderClick: (String) -> Unit
) : ListAdapter<CourseItem, CourseScheduleAdapter.CourseViewHolder>(CourseDiffCallback()) {

    class CourseDiffCallback : DiffUtil.ItemCallback<CourseItem>() {
        /**
         * Identity is the course id, so an item whose status changed is rebound in place and not
         * removed and re-inserted.
         */
        override fun areItemsTheSame(oldItem: CourseItem, newItem: CourseItem): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CourseItem, newItem: CourseItem): Boolean =
            oldItem == newItem
    }

    inner class CourseViewHolder(private val binding: ItemCourseScheduleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CourseItem) {
            binding.tvCourseTime.text = item.time
            binding.tvCourseName.text = item.courseName
            binding.tvTeacherOrg.text = item.teacherOrOrg

            // Any type other than SCHOOL gets the interest label and tag.
            val isSchool = item.type == CourseType.SCHOOL
            binding.tvCourseType.text = if (isSchool) "学校课程" else "兴趣课程"
            binding.tvCourseType.setBackgroundResource(
                if (isSchool) {
                    R.drawable.bg_course_tag_school
                } else {
                    R.drawable.bg_course_tag_interest
                }
            )

            // The status text, badge and button change together, and the button names the opposite
            // state, so it reads as the action a tap requests.
            if (item.isCompleted) {
                binding.tvCourseStatus.text = "已完成"
                binding.tvCourseStatus.setBackgroundResource(R.drawable.bg_course_status_done)
                binding.btnToggleStatus.text = "标记未完成"
            } else {
                binding.tvCourseStatus.text = "未完成"
                binding.tvCourseStatus.setBackgroundResource(R.drawable.bg_course_status_pending)
                binding.btnToggleStatus.text = "标记已完成"
            }

            // Only the id is passed, so the caller must find the course in its own data.
            binding.btnToggleStatus.setOnClickListener { onToggleStatus(item.id) }
            binding.btnReminder.setOnClickListener { onReminderClick(item.id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val binding =
            ItemCourseScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
