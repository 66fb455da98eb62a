/*
 * Binds the widget_refresh_5x2_body layout, whose views are inflated straight into a parent
 * supplied by the caller rather than under a root of their own. inflate attaches the layout to
 * that parent and then binds the parent itself, so getRoot returns the parent and every lookup
 * searches below it. bind resolves ten required views in a fixed order and throws on the first
 * absent one, naming its id. On success each field is set once in the private constructor and
 * never changes.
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

public final class WidgetRefresh5x2BodyBinding implements ViewBinding {
  /**
   * A plain View rather than a layout class, because the root is whatever view bind was called on,
   * which after inflate is the caller's parent.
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

  /**
   * Private, so an instance exists only after all ten lookups in bind have succeeded.
   */
  private WidgetRefresh5x2BodyBinding(@NonNull View rootView,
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
  public static WidgetRefresh5x2BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, because the inflater needs a view to attach the layout's views to and
    // bind needs it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the parsed views to parent, so there is no separate layout
    // root to bind.
    inflater.inflate(R.layout.widget_refresh_5x2_body, parent);
    // The result's getRoot is parent itself, not a view created by this inflation.
    return bind(parent);
  }

  @NonNull
  public static WidgetRefresh5x2BodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the failed id, so the
    // report below names it; when several views are absent, the lookup order decides which one is
    // reported.
    missingId: {
      // No view here is the root itself; all ten come from searching below rootView, and each
      // result takes the class of the variable it is assigned to.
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
      // The last lookup; if only this view is absent, the error names widget_time.
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new WidgetRefresh5x2BodyBinding(rootView, widgetConditionIconContainer,
          widgetItemBackground, widgetItemCondition, widgetItemImageAlert, widgetItemImageImage,
          widgetItemPlace, widgetItemRefresh, widgetItemTempTemp, widgetRefreshIndicator,
          widgetTime);
    }
    // Converts the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive an instance with some fields unbound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
