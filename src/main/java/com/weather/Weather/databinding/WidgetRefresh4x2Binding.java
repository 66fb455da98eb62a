/*
 * Wraps a refresh-widget layout whose only bound view is its RelativeLayout root, exposed both
 * through getRoot and as mainLayout. inflate creates the layout and passes its root to bind, and
 * callers may also hand an existing root to bind directly. bind does no child lookups, so it fails
 * only on a null root or one that is not a RelativeLayout.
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

public final class WidgetRefresh4x2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh4x2Binding(@NonNull RelativeLayout rootView,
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
  public static WidgetRefresh4x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false, so parent only shapes the layout params; attachToParent set
   * to true needs a non-null parent for addView.
   */
  @NonNull
  public static WidgetRefresh4x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_refresh_4x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4x2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new WidgetRefresh4x2Binding((RelativeLayout) rootView, mainLayout);
  }
}
