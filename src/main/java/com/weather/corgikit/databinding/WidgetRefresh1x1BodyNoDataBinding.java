/*
 * Binds the four views of the widget_refresh_1x1_body_no_data layout, which is inflated directly
 * into a parent that then acts as the binding's root. It shares the background and image ids with
 * the plain body layout and adds an image overlay text and a no-data text. bind checks those ids
 * in a fixed order and throws naming the first one absent, so an instance exists only when every
 * view was found.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh1x1BodyNoDataBinding implements ViewBinding {
  /**
   * Holds the parent container passed in, not a view of the inflated layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView widgetItemBackground;

  @NonNull
  public final ImageView widgetItemImageImage;

  /**
   * A TextView despite the "image" in its id; the lookup casts to TextView, so an ImageView under
   * this id would throw ClassCastException.
   */
  @NonNull
  public final TextView widgetItemImageOverlay;

  @NonNull
  public final TextView widgetItemNoDataText;

  private WidgetRefresh1x1BodyNoDataBinding(@NonNull View rootView,
      @NonNull ImageView widgetItemBackground, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemImageOverlay, @NonNull TextView widgetItemNoDataText) {
    this.rootView = rootView;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemImageOverlay = widgetItemImageOverlay;
    this.widgetItemNoDataText = widgetItemNoDataText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent, because the inflated content is attached to it and the parent becomes the
   * root.
   */
  @NonNull
  public static WidgetRefresh1x1BodyNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent.
    inflater.inflate(R.layout.widget_refresh_1x1_body_no_data, parent);
    return bind(parent);
  }

  /**
   * Checks widget_item_background, widget_item_image_image, widget_item_image_overlay and
   * widget_item_no_data_text, in that order. Example: if the overlay and no-data text are both
   * absent, the error names widget_item_image_overlay, since it is checked third.
   */
  @NonNull
  public static WidgetRefresh1x1BodyNoDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.widget_item_background;
      ImageView widgetItemBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetItemBackground == null) {
        break missingId;
      }

      id = R.id.widget_item_image_image;
      ImageView widgetItemImageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageImage == null) {
        break missingId;
      }

      id = R.id.widget_item_image_overlay;
      TextView widgetItemImageOverlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageOverlay == null) {
        break missingId;
      }

      id = R.id.widget_item_no_data_text;
      TextView widgetItemNoDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetItemNoDataText == null) {
        break missingId;
      }

      // Reached only after all four lookups return views; rootView is kept uncast.
      return new WidgetRefresh1x1BodyNoDataBinding(rootView, widgetItemBackground,
          widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText);
    }
    // getResourceName throws Resources.NotFoundException if the held id is unknown to these
    // resources, which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
