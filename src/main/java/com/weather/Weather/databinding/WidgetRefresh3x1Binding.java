/*
 * Binds the widget_refresh_3x1 layout, whose RelativeLayout root holds eight required child views.
 * inflate creates the root, optionally attaches it to a parent, and passes it to bind. bind casts
 * the root, searches it for each child id in a fixed order, and throws naming the first id it
 * cannot find. The root is stored twice, as rootView and as mainLayout.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetRefresh3x1Binding implements ViewBinding {
  /**
   * Same object as mainLayout; both come from the single cast of the root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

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
  public final ProgressBar widgetRefreshIndicator;

  @NonNull
  public final TextClock widgetTime;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private WidgetRefresh3x1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetItemBackground,
      @NonNull ImageView widgetItemImageAlert, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemPlace, @NonNull ImageView widgetItemRefresh,
      @NonNull TextView widgetItemTempTemp, @NonNull ProgressBar widgetRefreshIndicator,
      @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetItemBackground = widgetItemBackground;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached, with layout parameters not
   * resolved against any parent.
   */
  @NonNull
  public static WidgetRefresh3x1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh3x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. Passing attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.widget_refresh_3x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eight ids resolve to views under rootView.
   */
  @NonNull
  public static WidgetRefresh3x1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child is considered.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // Example: if only widget_refresh_indicator is missing, six lookups succeed and the seventh
      // sets id and breaks. widget_time is then never searched, and the message names
      // widget_refresh_indicator.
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

      return new WidgetRefresh3x1Binding((RelativeLayout) rootView, mainLayout,
          widgetItemBackground, widgetItemImageAlert, widgetItemImageImage, widgetItemPlace,
          widgetItemRefresh, widgetItemTempTemp, widgetRefreshIndicator, widgetTime);
    }
    // id holds the id that failed, so the message names that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
