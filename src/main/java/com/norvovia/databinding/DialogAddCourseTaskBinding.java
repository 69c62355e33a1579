/*
 * Connects the dialog_add_course_task layout, whose root is a ScrollView, to typed fields: three
 * text inputs for course name, teacher and time, and a radio group with two course-type buttons.
 * inflate builds the tree and passes it to bind. bind resolves every child by ID before it
 * constructs the binding, so a binding exists only when all six views were found.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class DialogAddCourseTaskBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText etCourseName;

  @NonNull
  public final EditText etCourseTeacher;

  @NonNull
  public final EditText etCourseTime;

  /**
   * The two buttons and their group are bound as separate fields. The binding reads no checked
   * state, so the selection must be read from rgCourseType or from the buttons themselves.
   */
  @NonNull
  public final RadioButton rbInterest;

  @NonNull
  public final RadioButton rbSchool;

  @NonNull
  public final RadioGroup rgCourseType;

  public DialogAddCourseTaskBinding(@NonNull ScrollView rootView, @NonNull EditText etCourseName,
      @NonNull EditText etCourseTeacher, @NonNull EditText etCourseTime,
      @NonNull RadioButton rbInterest, @NonNull RadioButton rbSchool,
      @NonNull RadioGroup rgCourseType) {
    this.rootView = rootView;
    this.etCourseName = etCourseName;
    this.etCourseTeacher = etCourseTeacher;
    this.etCourseTime = etCourseTime;
    this.rbInterest = rbInterest;
    this.rbSchool = rbSchool;
    this.rgCourseType = rgCourseType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCourseTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCourseTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; if attaching is asked for, it happens through addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_course_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCourseTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself. The
    // first null breaks out with id still holding that view's ID, for example R.id.rbSchool when
    // only that button is absent.
    missingId: {
      id = R.id.etCourseName;
      EditText etCourseName = ViewBindings.findChildViewById(rootView, id);
      if (etCourseName == null) {
        break missingId;
      }

      id = R.id.etCourseTeacher;
      EditText etCourseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (etCourseTeacher == null) {
        break missingId;
      }

      id = R.id.etCourseTime;
      EditText etCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (etCourseTime == null) {
        break missingId;
      }

      id = R.id.rbInterest;
      RadioButton rbInterest = ViewBindings.findChildViewById(rootView, id);
      if (rbInterest == null) {
        break missingId;
      }

      id = R.id.rbSchool;
      RadioButton rbSchool = ViewBindings.findChildViewById(rootView, id);
      if (rbSchool == null) {
        break missingId;
      }

      id = R.id.rgCourseType;
      RadioGroup rgCourseType = ViewBindings.findChildViewById(rootView, id);
      if (rgCourseType == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the layout root is one; another root type throws
      // ClassCastException here.
      return new DialogAddCourseTaskBinding((ScrollView) rootView, etCourseName, etCourseTeacher,
          etCourseTime, rbInterest, rbSchool, rgCourseType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
