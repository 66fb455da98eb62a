/*
 * Wraps a refresh-widget layout whose root is a RelativeLayout, holding typed references to its
 * background, image, overlay text, no-data text and refresh views. A caller can inflate the layout
 * through inflate, which hands the new root to bind. A caller can also pass an existing root
 * straight to bind. bind looks up five children by ID and builds the object only when all of them
 * are present; otherwise it throws, naming the first ID that was not found.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetRefresh4x1NoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself rather than a child: bind casts the same view it stores in rootView, so both
   * fields point to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView widgetItemBackground;

  @NonNull
  public final ImageView widgetItemImageImage;

  @NonNull
  public final TextView widgetItemImageOverlay;

  @NonNull
  public final TextView widgetItemNoDataText;

  @NonNull
  public final ImageView widgetItemRefresh;

  private WidgetRefresh4x1NoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetItemBackground,
      @NonNull ImageView widgetItemImageImage, @NonNull TextView widgetItemImageOverlay,
      @NonNull TextView widgetItemNoDataText, @NonNull ImageView widgetItemRefresh) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemImageOverlay = widgetItemImageOverlay;
    this.widgetItemNoDataText = widgetItemNoDataText;
    this.widgetItemRefresh = widgetItemRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add it somewhere.
   */
  @NonNull
  public static WidgetRefresh4x1NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, so a given parent only supplies layout params during
   * inflation. Attaching happens afterward through addView, so attachToParent set to true needs a
   * non-null parent.
   */
  @NonNull
  public static WidgetRefresh4x1NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_refresh_4x1_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4x1NoDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // rootView must be a RelativeLayout, or this cast throws ClassCastException before any child
      // lookup runs.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_item_background;
      // Lookups run in this order and stop at the first miss. For example, if the background is
      // found but widget_item_image_image is not, the message names that ID and the last three
      // views are never checked.
      ImageView widgetItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemBackground == null) {
        break missingId;
      }

      id = R.id.widget_item_image_image;
      ImageView widgetItemImageImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageImage == null) {
        break missingId;
      }

      id = R.id.widget_item_image_overlay;
      TextView widgetItemImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageOverlay == null) {
        break missingId;
      }

      id = R.id.widget_item_no_data_text;
      TextView widgetItemNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemNoDataText == null) {
        break missingId;
      }

      id = R.id.widget_item_refresh;
      ImageView widgetItemRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemRefresh == null) {
        break missingId;
      }

      return new WidgetRefresh4x1NoDataBinding((RelativeLayout) rootView, mainLayout,
          widgetItemBackground, widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText,
          widgetItemRefresh);
    }
    // Reached only through a break, so id holds the failing ID, which is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
