/*
 * Holds the widget_refresh_4x_large_no_data layout, whose root RelativeLayout is the only view
 * bound and is exposed both as mainLayout and through getRoot. The inflate overloads create the
 * tree and pass its root to bind. bind rejects null and casts the root, and has no children to
 * look up.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.corgikit.R;

public final class WidgetRefresh4xLargeNoDataBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh4xLargeNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh4xLargeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh4xLargeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout's root is returned rather than the parent, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.widget_refresh_4x_large_no_data, parent, false);
    // Passing true with a null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4xLargeNoDataBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so this explicit check keeps the holder from being built
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied root is not a RelativeLayout.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new WidgetRefresh4xLargeNoDataBinding((RelativeLayout) rootView, mainLayout);
  }
}
