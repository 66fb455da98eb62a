/*
 * Holds typed references for the widget_refresh_4x2_body layout, which has ten required views,
 * among them a TextClock and a ProgressBar. Unlike the RelativeLayout-rooted bindings, this one
 * has no own root: inflate requires a parent, adds the layout's views into it and binds against
 * that parent. getRoot therefore returns the caller's container. bind looks up each view in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh4x2BodyBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView widgetAmPm;

  @NonNull
  public final ImageView widgetBackground;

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

  private WidgetRefresh4x2BodyBinding(@NonNull View rootView, @NonNull TextView widgetAmPm,
      @NonNull ImageView widgetBackground, @NonNull ImageView widgetItemBackground,
      @NonNull TextView widgetItemCondition, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemPlace, @NonNull ImageView widgetItemRefresh,
      @NonNull TextView widgetItemTempTemp, @NonNull ProgressBar widgetRefreshIndicator,
      @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.widgetAmPm = widgetAmPm;
    this.widgetBackground = widgetBackground;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemCondition = widgetItemCondition;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemPlace = widgetItemPlace;
    this.widgetItemRefresh = widgetItemRefresh;
    this.widgetItemTempTemp = widgetItemTempTemp;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
    this.widgetTime = widgetTime;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh4x2BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is inflated straight into it and then used as the
    // binding root; failing here gives a clearer error than failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // separate addView step follows.
    inflater.inflate(R.layout.widget_refresh_4x2_body, parent);
    // Binds against the parent, not a newly returned view, so every lookup searches the parent's
    // children.
    return bind(parent);
  }

  @NonNull
  public static WidgetRefresh4x2BodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, which decides which id is reported: if both
    // widget_item_place and widget_time are absent, the exception names widget_item_place because
    // its lookup runs first.
    missingId: {
      id = R.id.widget_am_pm;
      TextView widgetAmPm = ViewBindings.findChildViewById(rootView, id);
      if (widgetAmPm == null) {
        break missingId;
      }

      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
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

      // rootView is stored as given, so for bindings made through inflate it is the caller's
      // parent.
      return new WidgetRefresh4x2BodyBinding(rootView, widgetAmPm, widgetBackground,
          widgetItemBackground, widgetItemCondition, widgetItemImageImage, widgetItemPlace,
          widgetItemRefresh, widgetItemTempTemp, widgetRefreshIndicator, widgetTime);
    }
    // id holds the id of the lookup that returned null, converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
