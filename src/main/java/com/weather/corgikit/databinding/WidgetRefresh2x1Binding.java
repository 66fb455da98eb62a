/*
 * Wraps the widget_refresh_2x1 layout, exposing its root RelativeLayout plus nine child views
 * found by id: four TextViews, three ImageViews, a ProgressBar and a TextClock. Callers either
 * inflate the layout, optionally attaching it to a parent, or pass an existing tree to bind. Both
 * routes end in bind, which resolves every child before it constructs the object, so a returned
 * binding never holds a null field. If any id is absent, bind throws instead of returning.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh2x1Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView widgetAmPm;

  @NonNull
  public final ImageView widgetBackground;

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

  /**
   * Private, so instances come only from bind, which has already found every view passed in.
   */
  private WidgetRefresh2x1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull TextView widgetAmPm,
      @NonNull ImageView widgetBackground, @NonNull TextView widgetItemCondition,
      @NonNull ImageView widgetItemImageImage, @NonNull TextView widgetItemPlace,
      @NonNull ImageView widgetItemRefresh, @NonNull TextView widgetItemTempTemp,
      @NonNull ProgressBar widgetRefreshIndicator, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetAmPm = widgetAmPm;
    this.widgetBackground = widgetBackground;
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
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh2x1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh2x1Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without becoming the inflate
    // result. The view is then added by hand when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_refresh_2x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh2x1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the view that was not
    // found. Lookups run in a fixed order and stop at the first miss: if widget_am_pm and
    // widget_time were both absent, only widget_am_pm would be reported.
    missingId: {
      // Throws ClassCastException before any lookup if the tree is not rooted in a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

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
      // Each lookup result is assigned to its declared type, so a view of another class under this
      // id fails with ClassCastException rather than being reported as missing.
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      return new WidgetRefresh2x1Binding((RelativeLayout) rootView, mainLayout, widgetAmPm,
          widgetBackground, widgetItemCondition, widgetItemImageImage, widgetItemPlace,
          widgetItemRefresh, widgetItemTempTemp, widgetRefreshIndicator, widgetTime);
    }
    // Converts the numeric id into its package:type/entry resource name, so the exception message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
