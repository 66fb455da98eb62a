/*
 * Binds the widget_refresh_3x_large layout, whose RelativeLayout root is exposed twice (getRoot
 * and mainLayout) alongside one required widget_background image. Either inflate builds the root
 * detached, optionally adds it to a parent, and passes it to bind. bind casts the root and throws
 * if the background child is not found.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh3xLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Found by id under the root in bind; the binding is not built if it is absent.
   */
  @NonNull
  public final ImageView widgetBackground;

  private WidgetRefresh3xLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetBackground) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh3xLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh3xLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate reaches here with a null parent and false, producing a root with
    // no parent.
    View root = inflater.inflate(R.layout.widget_refresh_3x_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh3xLargeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    // The root is cast before the child lookup, so a view that is not a RelativeLayout fails with
    // ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      return new WidgetRefresh3xLargeBinding((RelativeLayout) rootView, mainLayout,
          widgetBackground);
    }
    // Reached only when widget_background is missing; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
