/*
 * Binds the widget_refresh_3x1_no_data layout: a RelativeLayout root with five required children.
 * inflate builds the root and optionally adds it to a parent. bind then casts the root and finds
 * each child by id, either returning the binding or throwing with the first missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetRefresh3x1NoDataBinding implements ViewBinding {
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
   * Private; bind supplies rootView and mainLayout as the same cast root, plus the five found
   * children.
   */
  private WidgetRefresh3x1NoDataBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh3x1NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater uses it only for layout parameters. attachToParent then
   * decides whether addView is called, and passing true with a null parent throws.
   */
  @NonNull
  public static WidgetRefresh3x1NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_refresh_3x1_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go background, image, overlay, no-data text, refresh. When several views are absent,
   * only the first in this order is reported.
   */
  @NonNull
  public static WidgetRefresh3x1NoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The cast happens first, so a root that is not a RelativeLayout throws ClassCastException
      // before any id is searched.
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

      // Reached only after all five ids resolved to views.
      return new WidgetRefresh3x1NoDataBinding((RelativeLayout) rootView, mainLayout,
          widgetItemBackground, widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText,
          widgetItemRefresh);
    }
    // id is the one whose lookup failed, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
