/*
 * Holds typed references to the views of one course schedule row: a LinearLayout root and seven
 * TextViews. Either inflate method ends in bind, which looks up all seven children by id and
 * builds the binding only when each one is found. Otherwise it throws a NullPointerException
 * naming the first absent id. The root must be a LinearLayout because bind casts it.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class ItemCourseScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * btnReminder and btnToggleStatus are typed as TextView, so the layout elements with these ids
   * must be TextViews or subclasses for bind's typed lookup to succeed.
   */
  @NonNull
  public final TextView btnReminder;

  @NonNull
  public final TextView btnToggleStatus;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseStatus;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvTeacherOrg;

  /**
   * Stores the references as given without checks; bind is the route that ensures none of them is
   * null.
   */
  public ItemCourseScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReminder,
      @NonNull TextView btnToggleStatus, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseStatus, @NonNull TextView tvCourseTime,
      @NonNull TextView tvCourseType, @NonNull TextView tvTeacherOrg) {
    this.rootView = rootView;
    this.btnReminder = btnReminder;
    this.btnToggleStatus = btnToggleStatus;
    this.tvCourseName = tvCourseName;
    this.tvCourseStatus = tvCourseStatus;
    this.tvCourseTime = tvCourseTime;
    this.tvCourseType = tvCourseType;
    this.tvTeacherOrg = tvTeacherOrg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes go unapplied until the root is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the row itself as the returned root. When
    // attachToParent is true, the row is then added through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_course_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseScheduleBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and write id first, so a break carries the first missing
    // id. For example, if btnReminder is present but btnToggleStatus is missing, the error names
    // btnToggleStatus and the later ids are never searched.
    missingId: {
      id = R.id.btnReminder;
      TextView btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.btnToggleStatus;
      TextView btnToggleStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleStatus == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseStatus;
      TextView tvCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatus == null) {
        break missingId;
      }

      id = R.id.tvCourseTime;
      TextView tvCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tvCourseType;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      id = R.id.tvTeacherOrg;
      TextView tvTeacherOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherOrg == null) {
        break missingId;
      }

      // Reached only once all seven lookups have returned non-null views.
      return new ItemCourseScheduleBinding((LinearLayout) rootView, btnReminder, btnToggleStatus,
          tvCourseName, tvCourseStatus, tvCourseTime, tvCourseType, tvTeacherOrg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
