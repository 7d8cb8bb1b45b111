/*
 * Holds typed references to the views of the sheet fragment layout, thirteen child views plus a
 * nested binding for an included loader layout. Callers inflate the layout through either inflate
 * overload, which passes the fresh root to bind, or call bind themselves on a root they already
 * hold. bind walks the required ids in a fixed order and wraps the loader view in its own binding
 * as soon as it is found. It constructs the holder only when every lookup succeeds. Any absent
 * view ends the walk and raises a NullPointerException naming that view's resource.
 */
package com.m360.android.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m360.android.design.NoMultiClickButton;
import com.m360.android.design.forumhighlights.ForumHighlightsView;
import com.m360.android.design.list.PlaceholderView;
import com.m360.android.design.reactions.PlayerReactionsBar;
import com.m360.android.media.ui.mediapreview.view.MediaPreviewView;
import com.m360.android.media.ui.viewer.embed.EmbedMediaView;
import com.m360.android.player.R;
import com.m360.android.richtext.RichTextView;

public final class SheetFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final PlaceholderView errorView;

  @NonNull
  public final ForumHighlightsView forumHighlightsView;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final Barrier mediaBottomBarrier;

  @NonNull
  public final ConstraintLayout mediaEmbedContainer;

  @NonNull
  public final EmbedMediaView mediaEmbedView;

  @NonNull
  public final View mediaEmbedViewTapInterceptor;

  @NonNull
  public final ImageView mediaImageView;

  @NonNull
  public final MediaPreviewView mediaView;

  @NonNull
  public final NoMultiClickButton nextButton;

  @NonNull
  public final PlayerReactionsBar reactions;

  @NonNull
  public final RichTextView richTextView;

  @NonNull
  public final TextView titleView;

  private SheetFragmentBinding(@NonNull FrameLayout rootView, @NonNull ScrollView contentView,
      @NonNull PlaceholderView errorView, @NonNull ForumHighlightsView forumHighlightsView,
      @NonNull LoaderBinding loader, @NonNull Barrier mediaBottomBarrier,
      @NonNull ConstraintLayout mediaEmbedContainer, @NonNull EmbedMediaView mediaEmbedView,
      @NonNull View mediaEmbedViewTapInterceptor, @NonNull ImageView mediaImageView,
      @NonNull MediaPreviewView mediaView, @NonNull NoMultiClickButton nextButton,
      @NonNull PlayerReactionsBar reactions, @NonNull RichTextView richTextView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.errorView = errorView;
    this.forumHighlightsView = forumHighlightsView;
    this.loader = loader;
    this.mediaBottomBarrier = mediaBottomBarrier;
    this.mediaEmbedContainer = mediaEmbedContainer;
    this.mediaEmbedView = mediaEmbedView;
    this.mediaEmbedViewTapInterceptor = mediaEmbedViewTapInterceptor;
    this.mediaImageView = mediaImageView;
    this.mediaView = mediaView;
    this.nextButton = nextButton;
    this.reactions = reactions;
    this.richTextView = richTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root takes no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params and inflate returns the sheet's
    // own root; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.sheet_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // A break anywhere inside jumps past the return to the error path, with id still set to the
    // lookup that failed; lookups after it are never tried, so only the first absent view in this
    // order is named.
    missingId: {
      id = R.id.contentView;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorView;
      PlaceholderView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.forumHighlightsView;
      ForumHighlightsView forumHighlightsView = ViewBindings.findChildViewById(rootView, id);
      if (forumHighlightsView == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View, since it is only handed to LoaderBinding.bind and never stored
      // itself.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader binding is built here, before the remaining lookups, so it is created even when
      // a later view turns out to be absent and the method then throws.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.mediaBottomBarrier;
      Barrier mediaBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mediaBottomBarrier == null) {
        break missingId;
      }

      id = R.id.mediaEmbedContainer;
      ConstraintLayout mediaEmbedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaEmbedContainer == null) {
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

      id = R.id.mediaView;
      MediaPreviewView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      NoMultiClickButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.reactions;
      PlayerReactionsBar reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      id = R.id.richTextView;
      RichTextView richTextView = ViewBindings.findChildViewById(rootView, id);
      if (richTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, but only after all
      // fourteen lookups above have passed.
      return new SheetFragmentBinding((FrameLayout) rootView, contentView, errorView,
          forumHighlightsView, binding_loader, mediaBottomBarrier, mediaEmbedContainer,
          mediaEmbedView, mediaEmbedViewTapInterceptor, mediaImageView, mediaView, nextButton,
          reactions, richTextView, titleView);
    }
    // For example, if reactions is absent but every earlier id was found, id holds R.id.reactions
    // and the message ends with the resource name id/reactions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
