/*
 * Binds the widget_refresh_2x_large layout: a RelativeLayout root, exposed both as the root and as
 * mainLayout, plus one required ImageView, widgetBackground. Both inflate overloads inflate
 * detached, add the root to parent only when asked, and hand it to bind. bind throws a
 * NullPointerException naming widget_background when that child is absent.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh2xLargeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView widgetBackground;

  private WidgetRefresh2xLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetBackground) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetBackground = widgetBackground;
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
  public static WidgetRefresh2xLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh2xLargeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards lets one bind call serve both cases; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_refresh_2x_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh2xLargeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class throws ClassCastException even
      // if its children are all present.
      RelativeLayout mainLayout = (RelativeLayout) rootView;
      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      return new WidgetRefresh2xLargeBinding((RelativeLayout) rootView, mainLayout,
          widgetBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
