/*
 * Holds typed references to the views of the widget_refresh_3x2_body layout, which is merged into
 * a caller-supplied parent instead of having a root of its own. inflate adds the layout's views
 * straight into the parent and then hands that parent to bind. bind looks up each required child
 * by id and builds the binding only if every one is found. The parent therefore becomes the
 * binding's root, and the fields point at views inside it.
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

public final class WidgetRefresh3x2BodyBinding {
  /**
   * The container the views were found in; after inflate this is the parent that was passed in,
   * not a view created by this class.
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

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private WidgetRefresh3x2BodyBinding(@NonNull View rootView, @NonNull TextView widgetAmPm,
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

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh3x2BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to parent, so a parent is mandatory here;
    // without one there is nothing to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the attaching form of inflate; the returned view is ignored because bind searches the
    // parent itself.
    inflater.inflate(R.layout.widget_refresh_3x2_body, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRefresh3x2BodyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // The labeled block lets every failed lookup jump to the one error path below while id still
    // holds the failing id; reaching the return means all nine views were found.
    missingId: {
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

      return new WidgetRefresh3x2BodyBinding(rootView, widgetAmPm, widgetItemCondition,
          widgetItemImageImage, widgetItemPlace, widgetItemRefresh, widgetItemTempTemp,
          widgetLeftContainer, widgetRefreshIndicator, widgetTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    // Lookups run in field order, so if several views are absent only the first is reported; for
    // example, a missing widget_item_place is reported after the three lookups before it succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
