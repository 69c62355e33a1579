/*
 * Gives typed access to the views of the course calendar entry layout through final fields. Both
 * inflate methods end in bind, and bind can also be used on a view inflated elsewhere. It looks up
 * ten required children by id and builds an instance only when every one is found; otherwise it
 * throws, naming the first missing id. The root view must be a CoordinatorLayout, since bind casts
 * it.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentCourseCalendarEntryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnAddTask;

  /**
   * Typed as TextView, so the layout element with this id must be a TextView or a subclass, and
   * the same holds for ivPrevMonth; otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView ivNextMonth;

  @NonNull
  public final TextView ivPrevMonth;

  @NonNull
  public final LinearLayout llScheduleContainer;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvSchedule;

  @NonNull
  public final TextView tvDayProgress;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * Only stores the given references and checks neither ids nor nulls, so bind is the path that
   * ensures every field is set.
   */
  public FragmentCourseCalendarEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnAddTask, @NonNull TextView ivNextMonth, @NonNull TextView ivPrevMonth,
      @NonNull LinearLayout llScheduleContainer, @NonNull RecyclerView rvCalendar,
      @NonNull RecyclerView rvSchedule, @NonNull TextView tvDayProgress, @NonNull TextView tvEmpty,
      @NonNull TextView tvMonthTitle, @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.btnAddTask = btnAddTask;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.llScheduleContainer = llScheduleContainer;
    this.rvCalendar = rvCalendar;
    this.rvSchedule = rvSchedule;
    this.tvDayProgress = tvDayProgress;
    this.tvEmpty = tvEmpty;
    this.tvMonthTitle = tvMonthTitle;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseCalendarEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to produce LayoutParams from, so
    // they are not applied until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseCalendarEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the new root rather than the
    // parent. A given parent only supplies layout params, and attaching is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_course_calendar_entry, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseCalendarEntryBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, so a break leaves the block holding the id of the
    // first missing view, and lookup order decides what is reported. For example, if tvEmpty and
    // tvMonthTitle are both absent, only tvEmpty is named because it is searched first.
    missingId: {
      id = R.id.btnAddTask;
      TextView btnAddTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTask == null) {
        break missingId;
      }

      id = R.id.ivNextMonth;
      TextView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.ivPrevMonth;
      TextView ivPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      id = R.id.llScheduleContainer;
      LinearLayout llScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleContainer == null) {
        break missingId;
      }

      id = R.id.rvCalendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rvSchedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      id = R.id.tvDayProgress;
      TextView tvDayProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDayProgress == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a CoordinatorLayout still
      // throws here at the cast.
      return new FragmentCourseCalendarEntryBinding((CoordinatorLayout) rootView, btnAddTask,
          ivNextMonth, ivPrevMonth, llScheduleContainer, rvCalendar, rvSchedule, tvDayProgress,
          tvEmpty, tvMonthTitle, tvSelectedDate);
    }
    // Turns the numeric id into its full resource name, in package:id/name form, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
