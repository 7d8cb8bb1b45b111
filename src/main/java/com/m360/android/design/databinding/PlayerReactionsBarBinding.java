/*
 * View binding for the player_reactions_bar layout, holding its root with the animation frame and
 * the reactions list. inflate adds the layout into the parent and then binds from the parent, so
 * the parent becomes the root; bind looks up each required child by id and throws if one is
 * absent.
 */
package com.m360.android.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m360.android.design.R;

public final class PlayerReactionsBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout animationLayout;

  @NonNull
  public final RecyclerView reactionsView;

  private PlayerReactionsBarBinding(@NonNull View rootView, @NonNull FrameLayout animationLayout,
      @NonNull RecyclerView reactionsView) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.reactionsView = reactionsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerReactionsBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is added to it and it is used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the layout to parent, so the
    // children are searched for under parent.
    inflater.inflate(R.layout.player_reactions_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerReactionsBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out leaves id set to the first
    // missing view, which the message below reports by resource name.
    missingId: {
      id = R.id.animationLayout;
      FrameLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.reactionsView;
      RecyclerView reactionsView = ViewBindings.findChildViewById(rootView, id);
      if (reactionsView == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new PlayerReactionsBarBinding(rootView, animationLayout, reactionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
