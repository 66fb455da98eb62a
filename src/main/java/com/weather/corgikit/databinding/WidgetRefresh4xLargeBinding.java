/*
 * Holds the widget_refresh_4x_large layout, binding only its root RelativeLayout, exposed both as
 * mainLayout and through getRoot. The inflate overloads build the tree and pass the root to bind.
 * bind rejects null, casts the root and returns the holder, with no child lookups that could fail.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.corgikit.R;

public final class WidgetRefresh4xLargeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh4xLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh4xLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh4xLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so this returns the layout's root; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.widget_refresh_4x_large, parent, false);
    // A true flag needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4xLargeBinding bind(@NonNull View rootView) {
    // This check is the only guard against null, because casting null to RelativeLayout succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root view is not a RelativeLayout.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new WidgetRefresh4xLargeBinding((RelativeLayout) rootView, mainLayout);
  }
}
