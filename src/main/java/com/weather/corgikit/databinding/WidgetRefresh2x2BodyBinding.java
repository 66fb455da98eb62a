/*
 * Binds the views of the widget_refresh_2x2_body layout into a parent the caller supplies,
 * exposing ten children found by id. Unlike the other wrappers, inflate adds the layout's content
 * straight into the parent and then binds the parent itself, so the reported root is that parent.
 * There is no parentless inflate and no typed root accessor. bind accepts any View and fails at
 * the first id it cannot find beneath it.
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
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh2x2BodyBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView widgetAmPm;

  @NonNull
  public final ImageView widgetItemBackground;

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
  public final ProgressBar widgetRefreshIndicator;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final LinearLayout widgetTimeContainer;

  private WidgetRefresh2x2BodyBinding(@NonNull View rootView, @NonNull TextView widgetAmPm,
      @NonNull ImageView widgetItemBackground, @NonNull TextView widgetItemCondition,
      @NonNull ImageView widgetItemImageImage, @NonNull TextView widgetItemPlace,
      @NonNull ImageView widgetItemRefresh, @NonNull TextView widgetItemTempTemp,
      @NonNull ProgressBar widgetRefreshIndicator, @NonNull TextClock widgetTime,
      @NonNull LinearLayout widgetTimeContainer) {
    this.rootView = rootView;
    this.widgetAmPm = widgetAmPm;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemCondition = widgetItemCondition;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemPlace = widgetItemPlace;
    this.widgetItemRefresh = widgetItemRefresh;
    this.widgetItemTempTemp = widgetItemTempTemp;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
    this.widgetTime = widgetTime;
    this.widgetTimeContainer = widgetTimeContainer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh2x2BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the layout's views are attached directly into it. A null parent
    // is refused here, by parameter name, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the content to parent and returns parent, so the result
    // is not kept and parent is bound instead.
    inflater.inflate(R.layout.widget_refresh_2x2_body, parent);
    // Binding the parent means lookups cover everything under it, so a child the parent already
    // held under one of these ids can be the one bound.
    return bind(parent);
  }

  @NonNull
  public static WidgetRefresh2x2BodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // There is no cast here, so rootView may be any View. Ten lookups run in order and the first
    // absent one ends the search: a missing widget_item_place is reported even if
    // widget_time_container is also absent.
    missingId: {
      id = R.id.widget_am_pm;
      TextView widgetAmPm = ViewBindings.findChildViewById(rootView, id);
      if (widgetAmPm == null) {
        break missingId;
      }

      id = R.id.widget_item_background;
      ImageView widgetItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemBackground == null) {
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

      id = R.id.widget_time_container;
      // Assigned as a LinearLayout, so a view of another class under this id fails with
      // ClassCastException instead of being reported as missing.
      LinearLayout widgetTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetTimeContainer == null) {
        break missingId;
      }

      return new WidgetRefresh2x2BodyBinding(rootView, widgetAmPm, widgetItemBackground,
          widgetItemCondition, widgetItemImageImage, widgetItemPlace, widgetItemRefresh,
          widgetItemTempTemp, widgetRefreshIndicator, widgetTime, widgetTimeContainer);
    }
    // The name is resolved through rootView's resources, so the message shows the id by name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
