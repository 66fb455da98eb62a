/*
 * Wraps the widget_refresh_1x_large_no_data layout, whose only exposed view is its root
 * RelativeLayout. Inflation and binding take the same path as the other layout wrappers, but bind
 * has no child lookups, so it never fails on a missing id.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.weather.corgikit.R;

public final class WidgetRefresh1xLargeNoDataBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh1xLargeNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh1xLargeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh1xLargeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_refresh_1x_large_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh1xLargeNoDataBinding bind(@NonNull View rootView) {
    // Rejects null up front and names the parameter, since a null would pass the cast below
    // unnoticed. A non-null root that is not a RelativeLayout fails that cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new WidgetRefresh1xLargeNoDataBinding((RelativeLayout) rootView, mainLayout);
  }
}
