/*
 * Binding for a layout whose root view is itself the button. bind casts the given view to Button,
 * so a view of another type throws ClassCastException, and a null view throws NullPointerException
 * naming rootView.
 */
package com.m360.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the course_start_button layout, whose root is the start button itself.
 */
public final class CourseStartButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private CourseStartButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseStartButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CourseStartButtonBinding((Button) rootView);
  }
}
