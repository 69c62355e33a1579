/*
 * Holds typed references to the views of one calendar day cell: the root LinearLayout, two plain
 * View dots, a day label and a progress label. Either inflate method ends in bind, which finds all
 * four children by id in a fixed order and throws naming the first one that is absent. The root
 * must be a LinearLayout because bind casts it.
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

public final class ItemCourseCalendarDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type in the layout works for this id and for dotSchool, but
   * callers get only View methods on them.
   */
  @NonNull
  public final View dotInterest;

  @NonNull
  public final View dotSchool;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvProgress;

  public ItemCourseCalendarDayBinding(@NonNull LinearLayout rootView, @NonNull View dotInterest,
      @NonNull View dotSchool, @NonNull TextView tvDay, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.dotInterest = dotInterest;
    this.dotSchool = dotSchool;
    this.tvDay = tvDay;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the cell itself; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_course_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCalendarDayBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // id is updated before each search, so a break reports the first missing child; dotInterest is
    // checked first and tvProgress last.
    missingId: {
      id = R.id.dotInterest;
      View dotInterest = ViewBindings.findChildViewById(rootView, id);
      if (dotInterest == null) {
        break missingId;
      }

      id = R.id.dotSchool;
      View dotSchool = ViewBindings.findChildViewById(rootView, id);
      if (dotSchool == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ItemCourseCalendarDayBinding((LinearLayout) rootView, dotInterest, dotSchool, tvDay,
          tvProgress);
    }
    // This is the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
