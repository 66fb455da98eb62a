/*
 * Wraps the widget_refresh_2x2 layout, exposing its root RelativeLayout and the widget_background
 * image inside it. Both inflate methods end in bind, which checks that the image exists. If it
 * does not, bind throws a NullPointerException carrying the id's resource name.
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

public final class WidgetRefresh2x2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView widgetBackground;

  private WidgetRefresh2x2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetBackground) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetBackground = widgetBackground;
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
  public static WidgetRefresh2x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh2x2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params because attach is false. addView runs only
    // on request, and it then needs parent to be non-null.
    View root = inflater.inflate(R.layout.widget_refresh_2x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh2x2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If widget_background is missing, the break skips the return and id still holds that id for
    // the message below.
    missingId: {
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      return new WidgetRefresh2x2Binding((RelativeLayout) rootView, mainLayout, widgetBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
