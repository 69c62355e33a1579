/*
 * Connects the activity_course_calendar layout to typed view fields. inflate builds the view tree
 * from the layout and passes its root to bind. bind finds the fragment container and the back
 * image below that root, casts the root to LinearLayout and returns a binding holding all three.
 * The views are looked up once and kept in final fields, so they stay fixed for the life of the
 * binding.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class ActivityCourseCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView courseCalendarContainer;

  @NonNull
  public final ImageView ivBack;

  public ActivityCourseCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView courseCalendarContainer, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.courseCalendarContainer = courseCalendarContainer;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the XML root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; that is done below with addView, so attachToParent
    // true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_course_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a break leaves this block it holds the first required
    // ID not found, in the order listed.
    missingId: {
      id = R.id.courseCalendarContainer;
      FragmentContainerView courseCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseCalendarContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityCourseCalendarBinding((LinearLayout) rootView, courseCalendarContainer,
          ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
