/*
 * Holds the widget_refresh_4x2_no_data layout, whose root RelativeLayout is the only view bound.
 * inflate builds the tree and calls bind, which checks for null and casts the root. No children
 * are looked up, so bind cannot fail on a missing id.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.corgikit.R;

public final class WidgetRefresh4x2NoDataBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh4x2NoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh4x2NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh4x2NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout's root is returned; it is added to the parent by hand
    // only when requested.
    View root = inflater.inflate(R.layout.widget_refresh_4x2_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4x2NoDataBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would reject null, since casting null succeeds and the
    // binding would otherwise hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the supplied root is not a RelativeLayout.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new WidgetRefresh4x2NoDataBinding((RelativeLayout) rootView, mainLayout);
  }
}
