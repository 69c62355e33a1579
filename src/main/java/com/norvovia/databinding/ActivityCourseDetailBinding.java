/*
 * Connects the activity_course_detail layout to typed fields: a close text, a back image, and
 * seven text views for course name, date, time, type, status, reminder and teacher org. inflate
 * creates the tree and hands its root to bind. bind finds each required child under the root,
 * casts the root to LinearLayout and builds the binding. The first child not found ends binding
 * with an exception.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCourseDate;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseStatus;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvReminderText;

  @NonNull
  public final TextView tvTeacherOrg;

  public ActivityCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull ImageView ivBack, @NonNull TextView tvCourseDate, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseStatus, @NonNull TextView tvCourseTime,
      @NonNull TextView tvCourseType, @NonNull TextView tvReminderText,
      @NonNull TextView tvTeacherOrg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivBack = ivBack;
    this.tvCourseDate = tvCourseDate;
    this.tvCourseName = tvCourseName;
    this.tvCourseStatus = tvCourseStatus;
    this.tvCourseTime = tvCourseTime;
    this.tvCourseType = tvCourseType;
    this.tvReminderText = tvReminderText;
    this.tvTeacherOrg = tvTeacherOrg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root's XML layout params
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by the addView below, not by the inflater; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and each one first stores its ID in id. Example: if btnClose
    // through tvCourseStatus exist but tvCourseTime does not, the break leaves id equal to
    // R.id.tvCourseTime and the lookups for tvCourseType and later views are skipped.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCourseDate;
      TextView tvCourseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDate == null) {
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

      id = R.id.tvReminderText;
      TextView tvReminderText = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderText == null) {
        break missingId;
      }

      id = R.id.tvTeacherOrg;
      TextView tvTeacherOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherOrg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes this throw
      // ClassCastException rather than the missing-view error.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, btnClose, ivBack,
          tvCourseDate, tvCourseName, tvCourseStatus, tvCourseTime, tvCourseType, tvReminderText,
          tvTeacherOrg);
    }
    // getResourceName gives the full name in package:type/entry form, so the example above reports
    // "Missing required view with ID: " followed by the app package and ":id/tvCourseTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
