/*
 * Holds typed references to the views of the course_fragment layout, whose root is a
 * CoordinatorLayout. Both inflate methods build the view tree and pass it to bind. bind looks up
 * each required child by id and wraps the startView child in its own CourseStartButtonBinding.
 * Only then does it create the object through the private constructor. Callers reach the root
 * through getRoot and the children through the public final fields, which are set once and are
 * never null.
 */
package com.m360.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m360.android.R;
import com.m360.android.design.module.ModuleView;
import com.m360.android.offline.ui.DownloadView;
import com.m360.android.richtext.RichTextView;

public final class CourseFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RichTextView descriptionView;

  @NonNull
  public final DownloadView downloadView;

  @NonNull
  public final RecyclerView elementsView;

  @NonNull
  public final View handleView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final Button languageView;

  @NonNull
  public final ModuleView moduleView;

  @NonNull
  public final ImageView rectangle;

  @NonNull
  public final ConstraintLayout startContainer;

  /**
   * This field is a nested binding, not a raw view: bind passes the startView child to
   * CourseStartButtonBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final CourseStartButtonBinding startView;

  @NonNull
  public final ImageView triangle;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found and checked against null.
   */
  private CourseFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout bottomSheet, @NonNull ImageView circle,
      @NonNull ImageView closeView, @NonNull RichTextView descriptionView,
      @NonNull DownloadView downloadView, @NonNull RecyclerView elementsView,
      @NonNull View handleView, @NonNull LinearLayout headerView, @NonNull Button languageView,
      @NonNull ModuleView moduleView, @NonNull ImageView rectangle,
      @NonNull ConstraintLayout startContainer, @NonNull CourseStartButtonBinding startView,
      @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSheet = bottomSheet;
    this.circle = circle;
    this.closeView = closeView;
    this.descriptionView = descriptionView;
    this.downloadView = downloadView;
    this.elementsView = elementsView;
    this.handleView = handleView;
    this.headerView = headerView;
    this.languageView = languageView;
    this.moduleView = moduleView;
    this.rectangle = rectangle;
    this.startContainer = startContainer;
    this.startView = startView;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that bind received, already cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent; parent is still used for layout parameters. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Example: if barrier is found but bottomSheet is not, the block is left here with id equal
      // to R.id.bottomSheet. The error then names bottomSheet even if later views such as triangle
      // are also absent.
      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      RichTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.downloadView;
      DownloadView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.elementsView;
      RecyclerView elementsView = ViewBindings.findChildViewById(rootView, id);
      if (elementsView == null) {
        break missingId;
      }

      id = R.id.handleView;
      View handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.languageView;
      Button languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.moduleView;
      ModuleView moduleView = ViewBindings.findChildViewById(rootView, id);
      if (moduleView == null) {
        break missingId;
      }

      id = R.id.rectangle;
      ImageView rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.startContainer;
      ConstraintLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.startView;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }
      // The child is wrapped before the remaining lookups, so any exception the nested bind throws
      // escapes before triangle is checked.
      CourseStartButtonBinding binding_startView = CourseStartButtonBinding.bind(startView);

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The cast expects the view passed in to be this layout's CoordinatorLayout root; a root of
      // another type fails here with ClassCastException.
      return new CourseFragmentBinding((CoordinatorLayout) rootView, barrier, bottomSheet, circle,
          closeView, descriptionView, downloadView, elementsView, handleView, headerView,
          languageView, moduleView, rectangle, startContainer, binding_startView, triangle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
