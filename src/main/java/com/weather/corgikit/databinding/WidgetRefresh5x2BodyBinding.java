/*
 * Binds the views that the widget_refresh_5x2_body layout adds into a container the caller
 * supplies, exposing nine children as public fields. Unlike the standalone bindings, inflate
 * requires a parent, inflates straight into it and then binds the parent itself. getRoot therefore
 * returns the caller's container, not a view created here. bind looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first missing one. No cast is applied
 * to the root, so bind accepts any View.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh5x2BodyBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whichever container the views were inflated into or
   * bound from.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView widgetAmPm;

  @NonNull
  public final TextView widgetItemCondition;

  @NonNull
  public final ImageView widgetItemImageImage;

  @NonNull
  public final TextView widgetItemPlace;

  @NonNull
  public final ImageView widgetItemRefresh;

  @NonNull
  public final TextView widgetItemTempTemp;

  @NonNull
  public final LinearLayout widgetLeftContainer;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  @NonNull
  public final TextClock widgetTime;

  private WidgetRefresh5x2BodyBinding(@NonNull View rootView, @NonNull TextView widgetAmPm,
      @NonNull TextView widgetItemCondition, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemPlace, @NonNull ImageView widgetItemRefresh,
      @NonNull TextView widgetItemTempTemp, @NonNull LinearLayout widgetLeftContainer,
      @NonNull ProgressBar widgetRefreshIndicator, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.widgetAmPm = widgetAmPm;
    this.widgetItemCondition = widgetItemCondition;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemPlace = widgetItemPlace;
    this.widgetItemRefresh = widgetItemRefresh;
    this.widgetItemTempTemp = widgetItemTempTemp;
    this.widgetLeftContainer = widgetLeftContainer;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh5x2BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check matters because @NonNull is not enforced at run time, and the inflate
    // call below needs a real parent to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so there is no addView step
    // and the returned view is not kept.
    inflater.inflate(R.layout.widget_refresh_5x2_body, parent);
    // Binding parent instead of an inflated root means the lookups run over every child of the
    // container, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static WidgetRefresh5x2BodyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view reports its own ID.
    int id;
    missingId: {
      // With no root cast, lookups start directly under whatever view was passed in.
      id = R.id.widget_am_pm;
      TextView widgetAmPm = ViewBindings.findChildViewById(rootView, id);
      if (widgetAmPm == null) {
        break missingId;
      }

      id = R.id.widget_item_condition;
      TextView widgetItemCondition = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemCondition == null) {
        break missingId;
      }

      id = R.id.widget_item_image_image;
      ImageView widgetItemImageImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageImage == null) {
        break missingId;
      }

      id = R.id.widget_item_place;
      TextView widgetItemPlace = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemPlace == null) {
        break missingId;
      }

      id = R.id.widget_item_refresh;
      ImageView widgetItemRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemRefresh == null) {
        break missingId;
      }

      id = R.id.widget_item_temp_temp;
      TextView widgetItemTempTemp = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemTempTemp == null) {
        break missingId;
      }

      id = R.id.widget_left_container;
      LinearLayout widgetLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetLeftContainer == null) {
        break missingId;
      }

      id = R.id.widget_refresh_indicator;
      ProgressBar widgetRefreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIndicator == null) {
        break missingId;
      }

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed; rootView is stored exactly as passed and
      // becomes the value of getRoot.
      return new WidgetRefresh5x2BodyBinding(rootView, widgetAmPm, widgetItemCondition,
          widgetItemImageImage, widgetItemPlace, widgetItemRefresh, widgetItemTempTemp,
          widgetLeftContainer, widgetRefreshIndicator, widgetTime);
    }
    // Converts the failed ID into its resource name. For example, a missing
    // widget_refresh_indicator produces a message ending in id/widget_refresh_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
