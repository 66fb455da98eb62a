/*
 * Binds the no-data variant of the large widget layout, which exposes only its RelativeLayout
 * root, as getRoot and as mainLayout. Inflation is detached, and the root is added to parent only
 * when attachToParent is true before bind wraps it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class WidgetRefresh1xLargeNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh1xLargeNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh1xLargeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh1xLargeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the addView below decides attachment
    // alone.
    View root = inflater.inflate(R.layout.widget_refresh_1x_large_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh1xLargeNoDataBinding bind(@NonNull View rootView) {
    // Nothing else here inspects rootView before the cast, so this check alone names a null
    // argument. A wrongly typed root throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new WidgetRefresh1xLargeNoDataBinding((RelativeLayout) rootView, mainLayout);
  }
}
