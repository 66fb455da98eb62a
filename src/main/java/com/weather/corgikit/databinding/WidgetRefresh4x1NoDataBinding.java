/*
 * Holds typed references to the views of the widget_refresh_4x1_no_data layout, whose root is a
 * RelativeLayout with five required children. Both inflate overloads build the view tree and pass
 * its root to bind, and callers with an existing tree can call bind directly. bind looks up each
 * child by id in a fixed order and builds the holder only when all of them are found. Otherwise it
 * throws a NullPointerException naming the first absent id, so a layout edit that drops or renames
 * one of these ids fails here. mainLayout and getRoot refer to the same root view.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh4x1NoDataBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView widgetItemBackground;

  @NonNull
  public final ImageView widgetItemImageImage;

  @NonNull
  public final TextView widgetItemImageOverlay;

  @NonNull
  public final TextView widgetItemNoDataText;

  @NonNull
  public final ImageView widgetItemRefresh;

  /**
   * Private so instances come only from bind, which has already checked every view passed here.
   */
  private WidgetRefresh4x1NoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetItemBackground,
      @NonNull ImageView widgetItemImageImage, @NonNull TextView widgetItemImageOverlay,
      @NonNull TextView widgetItemNoDataText, @NonNull ImageView widgetItemRefresh) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemImageOverlay = widgetItemImageOverlay;
    this.widgetItemNoDataText = widgetItemNoDataText;
    this.widgetItemRefresh = widgetItemRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh4x1NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh4x1NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the inflated root, not the parent, is returned;
    // the parent still lets the inflater build layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.widget_refresh_4x1_no_data, parent, false);
    // A true flag with a null parent makes addView fail, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4x1NoDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root is itself the main layout; the cast throws ClassCastException if the view passed
      // to bind is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_item_background;
      ImageView widgetItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemBackground == null) {
        break missingId;
      }

      id = R.id.widget_item_image_image;
      ImageView widgetItemImageImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageImage == null) {
        break missingId;
      }

      id = R.id.widget_item_image_overlay;
      TextView widgetItemImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageOverlay == null) {
        break missingId;
      }

      id = R.id.widget_item_no_data_text;
      TextView widgetItemNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemNoDataText == null) {
        break missingId;
      }

      id = R.id.widget_item_refresh;
      ImageView widgetItemRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new WidgetRefresh4x1NoDataBinding((RelativeLayout) rootView, mainLayout,
          widgetItemBackground, widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText,
          widgetItemRefresh);
    }
    // Each assignment to id comes before its check, so id still holds the lookup that failed;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
