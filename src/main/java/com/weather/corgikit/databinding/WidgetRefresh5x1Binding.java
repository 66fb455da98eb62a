/*
 * Binds the views of the widget_refresh_5x1 layout into typed public fields, so callers reach them
 * without repeated ID lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind can also be called directly on a tree inflated elsewhere. bind resolves each required child
 * by ID and then calls the private constructor. The layout's root must be a RelativeLayout,
 * exposed through both getRoot and mainLayout. If a required child is absent, bind stops at the
 * first missing ID and throws rather than returning a partly filled binding.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

/**
 * Instances come only from bind, so every public field is set to a real view before a caller sees
 * the object.
 */
public final class WidgetRefresh5x1Binding implements ViewBinding {
  /**
   * Refers to the same RelativeLayout as mainLayout, because bind passes the one root for both
   * constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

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
  public final LinearLayout widgetLeftContainer;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  @NonNull
  public final TextClock widgetTime;

  private WidgetRefresh5x1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull TextView widgetAmPm,
      @NonNull ImageView widgetBackground, @NonNull ImageView widgetItemBackground,
      @NonNull TextView widgetItemCondition, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemPlace, @NonNull ImageView widgetItemRefresh,
      @NonNull TextView widgetItemTempTemp, @NonNull LinearLayout widgetLeftContainer,
      @NonNull ProgressBar widgetRefreshIndicator, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetAmPm = widgetAmPm;
    this.widgetBackground = widgetBackground;
    this.widgetItemBackground = widgetItemBackground;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh5x1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater builds no parent-derived layout params for the root, and
    // the caller must add the returned view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh5x1Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent. That lets
    // bind receive the layout's own root, while parent, when given, still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.widget_refresh_5x1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh5x1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view reports its own ID.
    int id;
    // The only ways out of this block are the return after the last lookup or a break to the throw
    // below, so the throw runs only after a failed lookup.
    missingId: {
      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException before any child is looked up.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_am_pm;
      // findChildViewById searches below rootView and yields null when no view there carries the
      // ID. The order of these checks decides which ID is reported: if both widget_am_pm and
      // widget_time are missing, the message names widget_am_pm because it is checked first.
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

      // Reached only after all eleven child lookups return views, which is what backs the @NonNull
      // annotations on the fields.
      return new WidgetRefresh5x1Binding((RelativeLayout) rootView, mainLayout, widgetAmPm,
          widgetBackground, widgetItemBackground, widgetItemCondition, widgetItemImageImage,
          widgetItemPlace, widgetItemRefresh, widgetItemTempTemp, widgetLeftContainer,
          widgetRefreshIndicator, widgetTime);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing widget_time
    // yields a message ending in id/widget_time rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case. Callers see the broken layout contract as a
    // NullPointerException from bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
