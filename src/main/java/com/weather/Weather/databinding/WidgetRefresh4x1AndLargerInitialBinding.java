/*
 * Binds the widget_refresh_4x1_and_larger_initial layout, made of a RelativeLayout root, kept as
 * both rootView and mainLayout, plus one ProgressBar found by ID. inflate creates the root
 * detached, optionally attaches it to parent, then calls bind. If the ProgressBar is absent, bind
 * throws a NullPointerException naming the missing ID instead of returning a binding.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetRefresh4x1AndLargerInitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  private WidgetRefresh4x1AndLargerInitialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar widgetRefreshIndicator) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh4x1AndLargerInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh4x1AndLargerInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_refresh_4x1_and_larger_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4x1AndLargerInitialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when the ProgressBar is present.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_refresh_indicator;
      // Searches the root's descendants; a null result means no view with this ID exists under the
      // root, and the block's only break follows.
      ProgressBar widgetRefreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIndicator == null) {
        break missingId;
      }

      return new WidgetRefresh4x1AndLargerInitialBinding((RelativeLayout) rootView, mainLayout,
          widgetRefreshIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
