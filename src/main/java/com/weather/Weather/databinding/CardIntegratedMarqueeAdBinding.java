/*
 * Gives typed access to the marquee ad card layout, whose root FrameLayout is the only bound view.
 * bind therefore needs no child lookups and cannot report a missing ID.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class CardIntegratedMarqueeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, exposed under the public name cardIntegratedAdRoot.
   */
  @NonNull
  public final FrameLayout cardIntegratedAdRoot;

  private CardIntegratedMarqueeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardIntegratedAdRoot) {
    this.rootView = rootView;
    this.cardIntegratedAdRoot = cardIntegratedAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIntegratedMarqueeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static CardIntegratedMarqueeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_integrated_marquee_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardIntegratedMarqueeAdBinding bind(@NonNull View rootView) {
    // With no children to find, this null check and the cast below are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here instead of producing a
    // binding.
    FrameLayout cardIntegratedAdRoot = (FrameLayout) rootView;

    return new CardIntegratedMarqueeAdBinding((FrameLayout) rootView, cardIntegratedAdRoot);
  }
}
