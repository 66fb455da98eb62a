/*
 * Wraps the widget_refresh_2x_large_no_data layout, which exposes only its RelativeLayout root,
 * held in both rootView and mainLayout. The single-argument inflate delegates with no parent and
 * no attaching; bind rejects null and casts, with no child lookups.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.weather.corgikit.R;

public final class WidgetRefresh2xLargeNoDataBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh2xLargeNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh2xLargeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh2xLargeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can give the root layout parameters from it; the root joins
    // parent through addView only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_refresh_2x_large_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh2xLargeNoDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting without a type check means a non-RelativeLayout root throws ClassCastException.
    RelativeLayout mainLayout = (RelativeLayout)rootView;

    return new WidgetRefresh2xLargeNoDataBinding((RelativeLayout) rootView, mainLayout);
  }
}
