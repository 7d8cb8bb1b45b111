/*
 * Binds the view_training_challenge layout, a ConstraintLayout holding author and training images,
 * author name, title, an optional label, an external-content icon and two plain views. inflate
 * creates the tree, optionally adds it to a parent, and always ends in bind. bind resolves all
 * eight children in a fixed order before calling the private constructor, so any binding it
 * returns has every field filled.
 */
package com.m360.android.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.m360.android.design.R;

public final class ViewTrainingChallengeBinding implements ViewBinding {
  /**
   * This holds the layout root; it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView authorImage;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView externalContentLabel;

  @NonNull
  public final TextView optionalView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeableImageView trainingImage;

  @NonNull
  public final View unselectedOverlay;

  @NonNull
  public final View view2;

  /**
   * The constructor only stores references. Every check happens in bind, the only caller.
   */
  private ViewTrainingChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView authorImage, @NonNull TextView authorName,
      @NonNull ImageView externalContentLabel, @NonNull TextView optionalView,
      @NonNull TextView title, @NonNull ShapeableImageView trainingImage,
      @NonNull View unselectedOverlay, @NonNull View view2) {
    this.rootView = rootView;
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.externalContentLabel = externalContentLabel;
    this.optionalView = optionalView;
    this.title = title;
    this.trainingImage = trainingImage;
    this.unselectedOverlay = unselectedOverlay;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainingChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainingChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's own root.
    // Attaching is done just below, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_training_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainingChallengeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both optionalView and view2 are absent,
      // the break happens at optionalView, so only that name appears in the message.
      id = R.id.authorImage;
      ShapeableImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.externalContentLabel;
      ImageView externalContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (externalContentLabel == null) {
        break missingId;
      }

      id = R.id.optionalView;
      TextView optionalView = ViewBindings.findChildViewById(rootView, id);
      if (optionalView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trainingImage;
      ShapeableImageView trainingImage = ViewBindings.findChildViewById(rootView, id);
      if (trainingImage == null) {
        break missingId;
      }

      id = R.id.unselectedOverlay;
      View unselectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unselectedOverlay == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the given view to be this layout's ConstraintLayout root, or it fails
      // with ClassCastException.
      return new ViewTrainingChallengeBinding((ConstraintLayout) rootView, authorImage, authorName,
          externalContentLabel, optionalView, title, trainingImage, unselectedOverlay, view2);
    }
    // getResourceName gives the full name of the id that caused the break, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
