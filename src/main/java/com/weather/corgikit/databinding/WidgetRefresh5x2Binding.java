/*
 * Binds the widget_refresh_5x2 layout, whose only required child is widget_background, together
 * with its RelativeLayout root. inflate builds the tree and delegates to bind. bind casts the root
 * and looks up the one child, then either constructs the binding or throws a NullPointerException
 * naming the missing ID.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh5x2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView widgetBackground;

  private WidgetRefresh5x2Binding(@NonNull RelativeLayout rootView,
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
  public static WidgetRefresh5x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh5x2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout's root rather than parent,
    // and attaching is handled separately below.
    View root = inflater.inflate(R.layout.widget_refresh_5x2, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh5x2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view reports its own ID.
    int id;
    missingId: {
      // The root must be a RelativeLayout; otherwise this cast throws before the child lookup.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      return new WidgetRefresh5x2Binding((RelativeLayout) rootView, mainLayout, widgetBackground);
    }
    // Reached only through the single break above, so id here is always R.id.widget_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
