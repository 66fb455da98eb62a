/*
 * Wraps the widget_refresh_2x1_initial layout, exposing its root RelativeLayout and the single
 * ProgressBar under widget_refresh_indicator. Every inflation passes through bind, which throws a
 * NullPointerException naming that id if the progress bar is missing. A constructed binding
 * therefore always holds both references.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh2x1InitialBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  private WidgetRefresh2x1InitialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar widgetRefreshIndicator) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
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
  public static WidgetRefresh2x1InitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh2x1InitialBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.widget_refresh_2x1_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh2x1InitialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before the lookup so the throw after the block can name it. With one required
    // view, the only id ever reported is widget_refresh_indicator.
    missingId: {
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_refresh_indicator;
      ProgressBar widgetRefreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIndicator == null) {
        break missingId;
      }

      return new WidgetRefresh2x1InitialBinding((RelativeLayout) rootView, mainLayout,
          widgetRefreshIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
