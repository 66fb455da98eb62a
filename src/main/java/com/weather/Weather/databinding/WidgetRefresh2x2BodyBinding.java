/*
 * Holds typed references to the ten views of the widget_refresh_2x2_body layout. The layout's
 * children are inflated straight into a parent the caller supplies, not under a root of their own.
 * inflate adds those views to the parent and then hands that same parent to bind. bind searches
 * the parent for every required id and builds the binding only when all ten are present; otherwise
 * it throws. getRoot then returns the parent that was searched.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetRefresh2x2BodyBinding implements ViewBinding {
  /**
   * This is the view that bind searched. After inflate it is the parent passed in, not a view
   * created from the layout, so it may also contain views that belong to that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout widgetConditionIconContainer;

  @NonNull
  public final ImageView widgetItemBackground;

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
  public final FrameLayout widgetRefreshContainer;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  @NonNull
  public final TextClock widgetTime;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private WidgetRefresh2x2BodyBinding(@NonNull View rootView,
      @NonNull RelativeLayout widgetConditionIconContainer, @NonNull ImageView widgetItemBackground,
      @NonNull ImageView widgetItemImageAlert, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemPlace, @NonNull ImageView widgetItemRefresh,
      @NonNull TextView widgetItemTempTemp, @NonNull FrameLayout widgetRefreshContainer,
      @NonNull ProgressBar widgetRefreshIndicator, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.widgetConditionIconContainer = widgetConditionIconContainer;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemImageAlert = widgetItemImageAlert;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemPlace = widgetItemPlace;
    this.widgetItemRefresh = widgetItemRefresh;
    this.widgetItemTempTemp = widgetItemTempTemp;
    this.widgetRefreshContainer = widgetRefreshContainer;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the two-argument LayoutInflater.inflate attaches the inflated
   * views directly to it. bind then looks them up under the parent, so the binding's root is the
   * parent itself, and the parent is changed as a side effect.
   */
  @NonNull
  public static WidgetRefresh2x2BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null from Java callers. Without
    // this check, the layout would be inflated with no parent to attach to, and bind would have
    // nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_refresh_2x2_body, parent);
    return WidgetRefresh2x2BodyBinding.bind(parent);
  }

  /**
   * Looks up each required child by id in a fixed order and stops at the first one not found.
   */
  @NonNull
  public static WidgetRefresh2x2BodyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Example: if widget_item_place is absent, the first four lookups succeed and id holds
      // R.id.widget_item_place when the break runs. The exception then names that id, and the
      // remaining five ids are never searched.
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

      id = R.id.widget_refresh_container;
      FrameLayout widgetRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshContainer == null) {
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

      // Reached only when all ten lookups returned a view.
      return new WidgetRefresh2x2BodyBinding(rootView, widgetConditionIconContainer,
          widgetItemBackground, widgetItemImageAlert, widgetItemImageImage, widgetItemPlace,
          widgetItemRefresh, widgetItemTempTemp, widgetRefreshContainer, widgetRefreshIndicator,
          widgetTime);
    }
    // id still holds the last value assigned before the break, which is the missing view's id.
    // getResources().getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
