/*
 * View binding for the correction detail layout, whose root is itself the correction body
 * container, so both fields point to the same FrameLayout. The three-argument inflate always
 * inflates without attaching, then adds the root to the parent itself when asked. bind casts the
 * given view, so it throws if the root is not a FrameLayout.
 */
package com.m360.android.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.m360.android.player.R;

public final class CorrectionDetailViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout correctionBodyContainer;

  private CorrectionDetailViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout correctionBodyContainer) {
    this.rootView = rootView;
    this.correctionBodyContainer = correctionBodyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorrectionDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorrectionDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.correction_detail_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorrectionDetailViewBinding bind(@NonNull View rootView) {
    // Guards Java callers that pass null despite the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout correctionBodyContainer = (FrameLayout) rootView;
    return new CorrectionDetailViewBinding((FrameLayout) rootView, correctionBodyContainer);
  }
}
