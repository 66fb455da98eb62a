/*
 * Binds a widget layout whose RelativeLayout root holds a progress indicator. inflate builds the
 * layout detached, attaches it to parent only when asked, and passes the new root to bind. bind
 * casts the root and looks up the indicator by id, throwing if it is absent.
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

public final class WidgetRefresh1x1InitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind passes the root to both.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  private WidgetRefresh1x1InitialBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetRefresh1x1InitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh1x1InitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout parameters without adding the
    // view. parent is read again only when attachToParent is true, so a null parent fits only the
    // false case.
    View root = inflater.inflate(R.layout.widget_refresh_1x1_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh1x1InitialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_refresh_indicator;
      ProgressBar widgetRefreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIndicator == null) {
        break missingId;
      }

      return new WidgetRefresh1x1InitialBinding((RelativeLayout) rootView, mainLayout,
          widgetRefreshIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
