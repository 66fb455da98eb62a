/*
 * Wraps the list_view_ad_padding layout, a LinearLayout root with no bound children, so getRoot
 * returns the binding's only view. inflate hands the new view to bind, which only checks for null
 * before wrapping it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class ListViewAdPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListViewAdPaddingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewAdPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewAdPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params. The view is attached only by addView below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_view_ad_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewAdPaddingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ListViewAdPaddingBinding((LinearLayout) rootView);
  }
}
