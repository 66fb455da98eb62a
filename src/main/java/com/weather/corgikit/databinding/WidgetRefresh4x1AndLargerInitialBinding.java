/*
 * Binds the widget_refresh_4x1_and_larger_initial layout: a RelativeLayout root, exposed as
 * getRoot and mainLayout, plus one required widget_refresh_indicator progress bar. inflate creates
 * the root detached, optionally adds it to the parent, then calls bind. bind casts the root and
 * looks up the indicator, throwing with its resource name when it is absent.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh4x1AndLargerInitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Looked up by id among the views under the root; the binding is never built without it.
   */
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
    // parent is used only for layout params here; the attachToParent branch then adds root itself,
    // and calling with a null parent and true fails at addView.
    View root = inflater.inflate(R.layout.widget_refresh_4x1_and_larger_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4x1AndLargerInitialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    int id;
    // With a single lookup the labeled block has one exit to the error path; the return inside it
    // runs only when the indicator exists.
    missingId: {
      id = R.id.widget_refresh_indicator;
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
