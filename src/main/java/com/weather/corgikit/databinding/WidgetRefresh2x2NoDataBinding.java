/*
 * Wraps the widget_refresh_2x2_no_data layout, whose root must be a RelativeLayout and which
 * exposes no child views besides it. inflate always inflates detached and adds the root to parent
 * only on request; bind only checks for null and casts, so mainLayout and the root are one object.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.weather.corgikit.R;

public final class WidgetRefresh2x2NoDataBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh2x2NoDataBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetRefresh2x2NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh2x2NoDataBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the adding is done below; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.widget_refresh_2x2_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh2x2NoDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    RelativeLayout mainLayout = (RelativeLayout)rootView;

    return new WidgetRefresh2x2NoDataBinding((RelativeLayout) rootView, mainLayout);
  }
}
