/*
 * Wraps the views of the question description bottom sheet layout in one object, so callers reach
 * them through typed final fields instead of repeated lookups. A caller either inflates the
 * layout, which hands the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up each required child in a fixed order and builds the holder only when all five are
 * present. The first absent child stops the lookups and raises a NullPointerException naming its
 * resource.
 */
package com.m360.android.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m360.android.media.ui.mediapreview.view.MediaPreviewView;
import com.m360.android.media.ui.viewer.embed.EmbedMediaView;
import com.m360.android.player.R;
import com.m360.android.richtext.RichTextView;

public final class QuestionDescriptionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RichTextView descriptionView;

  @NonNull
  public final EmbedMediaView mediaEmbedView;

  @NonNull
  public final View mediaEmbedViewTapInterceptor;

  @NonNull
  public final ImageView mediaImageView;

  @NonNull
  public final MediaPreviewView mediaPreviewView;

  private QuestionDescriptionBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull RichTextView descriptionView, @NonNull EmbedMediaView mediaEmbedView,
      @NonNull View mediaEmbedViewTapInterceptor, @NonNull ImageView mediaImageView,
      @NonNull MediaPreviewView mediaPreviewView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.mediaEmbedView = mediaEmbedView;
    this.mediaEmbedViewTapInterceptor = mediaEmbedViewTapInterceptor;
    this.mediaImageView = mediaImageView;
    this.mediaPreviewView = mediaPreviewView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when a parent is given, so the parent still supplies
    // layout params while inflate returns the layout's own root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.question_description_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDescriptionBottomSheetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Every break jumps past the return to the error path below, with id still holding the id that
    // was not found, so only the first absent view in this order is reported.
    missingId: {
      id = R.id.descriptionView;
      RichTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.mediaEmbedView;
      EmbedMediaView mediaEmbedView = ViewBindings.findChildViewById(rootView, id);
      if (mediaEmbedView == null) {
        break missingId;
      }

      id = R.id.mediaEmbedViewTapInterceptor;
      View mediaEmbedViewTapInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (mediaEmbedViewTapInterceptor == null) {
        break missingId;
      }

      id = R.id.mediaImageView;
      ImageView mediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageView == null) {
        break missingId;
      }

      id = R.id.mediaPreviewView;
      MediaPreviewView mediaPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviewView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView.
      return new QuestionDescriptionBottomSheetBinding((NestedScrollView) rootView, descriptionView,
          mediaEmbedView, mediaEmbedViewTapInterceptor, mediaImageView, mediaPreviewView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example a package-qualified name ending in id/mediaImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
