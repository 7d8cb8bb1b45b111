/*
 * Gives typed access to the views of the view_forum_highlighted_message layout, which is rooted in
 * a CardView and holds an author avatar, name and job, the elapsed time, the message text, and
 * like and reply icons with their counts. Inflating always goes through bind, which resolves the
 * ten children in declaration order. bind fails on the first id it cannot find, so a built binding
 * has every field set. The private constructor only stores what bind found.
 */
package com.m360.android.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.m360.android.design.R;

public final class ViewForumHighlightedMessageBinding implements ViewBinding {
  /**
   * The root is kept private and typed as CardView; it is exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView authorAvatar;

  @NonNull
  public final TextView authorJob;

  @NonNull
  public final View authorJobDateSeparator;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView reply;

  @NonNull
  public final TextView replyCount;

  private ViewForumHighlightedMessageBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView authorAvatar, @NonNull TextView authorJob,
      @NonNull View authorJobDateSeparator, @NonNull TextView authorName,
      @NonNull TextView elapsedTime, @NonNull ImageView like, @NonNull TextView likeCount,
      @NonNull TextView message, @NonNull ImageView reply, @NonNull TextView replyCount) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorJob = authorJob;
    this.authorJobDateSeparator = authorJobDateSeparator;
    this.authorName = authorName;
    this.elapsedTime = elapsedTime;
    this.like = like;
    this.likeCount = likeCount;
    this.message = message;
    this.reply = reply;
    this.replyCount = replyCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForumHighlightedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForumHighlightedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which bind needs. When
    // attachToParent is true, the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_forum_highlighted_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForumHighlightedMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it still holds the failing id.
      // For example, with authorAvatar and authorJob present but authorJobDateSeparator absent,
      // the exception names authorJobDateSeparator.
      id = R.id.authorAvatar;
      ShapeableImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorJob;
      TextView authorJob = ViewBindings.findChildViewById(rootView, id);
      if (authorJob == null) {
        break missingId;
      }

      id = R.id.authorJobDateSeparator;
      View authorJobDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (authorJobDateSeparator == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.elapsedTime;
      TextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.reply;
      ImageView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.replyCount;
      TextView replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      // The cast requires rootView to be the CardView root of this layout; passing a child or a
      // root of another type throws ClassCastException.
      return new ViewForumHighlightedMessageBinding((CardView) rootView, authorAvatar, authorJob,
          authorJobDateSeparator, authorName, elapsedTime, like, likeCount, message, reply,
          replyCount);
    }
    // Only runs after a failed lookup. The id is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
