/*
 * Holds typed references to the views of a refresh-widget body that is inflated straight into a
 * caller's parent, so that parent itself becomes the binding's root. inflate adds the layout's
 * views to the parent and then calls bind on it. bind may also be called directly on a container
 * that already holds these views. bind looks up ten views by ID and constructs the object only
 * when every one is found; otherwise it throws with the resource name of the first missing ID.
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

public final class WidgetRefresh4x2BodyBinding implements ViewBinding {
  /**
   * The container passed to inflate or the view passed to bind, not a view created by this layout;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  /**
   * A RelativeLayout found by ID inside the root, unlike the mainLayout of the full-widget
   * bindings, which is the root itself.
   */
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

  /**
   * A TextClock shows the current time on its own, so callers need not set its text.
   */
  @NonNull
  public final TextClock widgetTime;

  private WidgetRefresh4x2BodyBinding(@NonNull View rootView,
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

  /**
   * parent is required because the two-argument inflate attaches the new views to it and bind then
   * searches that same parent. As a result, getRoot returns the caller's own container rather than
   * a new view.
   */
  @NonNull
  public static WidgetRefresh4x2BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // There is no attachToParent choice here: the views are always added to parent at once, before
    // any lookup.
    inflater.inflate(R.layout.widget_refresh_4x2_body, parent);
    return bind(parent);
  }

  /**
   * Accepts any View. If it is not a ViewGroup, ViewBindings finds no children, so the first
   * lookup already leads to the error path.
   */
  @NonNull
  public static WidgetRefresh4x2BodyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.widget_condition_icon_container;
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

      // Example: with the container, background, condition and alert found but
      // widget_item_image_image absent, id still holds that value at the break. The message names
      // it, and place, refresh, temperature, indicator and clock are never looked up.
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

      return new WidgetRefresh4x2BodyBinding(rootView, widgetConditionIconContainer,
          widgetItemBackground, widgetItemCondition, widgetItemImageAlert, widgetItemImageImage,
          widgetItemPlace, widgetItemRefresh, widgetItemTempTemp, widgetRefreshIndicator,
          widgetTime);
    }
    // Reached only through a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
