/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself serves as the binding's root rather than a new view. inflate adds the
 * widget_refresh_3x2_body views to the parent and hands that same parent to bind. bind looks up
 * ten required children by ID and keeps them in final fields. A binding exists only when every
 * lookup succeeds; otherwise bind stops at the first absent ID and throws a NullPointerException
 * naming it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetRefresh3x2BodyBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout widgetConditionIconContainer;

  @NonNull
  public final ImageView widgetItemBackground;

  @NonNull
  public final TextView widgetItemCondition;

  @NonNull
  public final ImageView widgetItemImageAlert;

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

  private WidgetRefresh3x2BodyBinding(@NonNull View rootView,
      @NonNull RelativeLayout widgetConditionIconContainer, @NonNull ImageView widgetItemBackground,
      @NonNull TextView widgetItemCondition, @NonNull ImageView widgetItemImageAlert,
      @NonNull ImageView widgetItemImageImage, @NonNull TextView widgetItemPlace,
      @NonNull ImageView widgetItemRefresh, @NonNull TextView widgetItemTempTemp,
      @NonNull ProgressBar widgetRefreshIndicator, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.widgetConditionIconContainer = widgetConditionIconContainer;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemCondition = widgetItemCondition;
    this.widgetItemImageAlert = widgetItemImageAlert;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemPlace = widgetItemPlace;
    this.widgetItemRefresh = widgetItemRefresh;
    this.widgetItemTempTemp = widgetItemTempTemp;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh3x2BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before any inflation work starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not needed and the children are searched for under parent next.
    inflater.inflate(R.layout.widget_refresh_3x2_body, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRefresh3x2BodyBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Each break leaves this labeled block early and falls through to the error path below;
    // reaching the return means all ten views were found. The lookup order decides which ID is
    // reported when several are absent.
    missingId: {
      id = R.id.widget_condition_icon_container;
      // findChildViewById is generic, so this assignment casts its result; a view with this ID but
      // another type fails with ClassCastException rather than returning null.
      RelativeLayout widgetConditionIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetConditionIconContainer == null) {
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

      id = R.id.widget_item_image_alert;
      ImageView widgetItemImageAlert = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageAlert == null) {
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

      return new WidgetRefresh3x2BodyBinding(rootView, widgetConditionIconContainer,
          widgetItemBackground, widgetItemCondition, widgetItemImageAlert, widgetItemImageImage,
          widgetItemPlace, widgetItemRefresh, widgetItemTempTemp, widgetRefreshIndicator,
          widgetTime);
    }
    // Example: if widget_item_place is absent, the five lookups before it succeed, id still holds
    // R.id.widget_item_place, and the message ends with that ID's full resource name in
    // package:type/entry form. An ID the resources cannot name would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
