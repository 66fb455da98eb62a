/*
 * Binds the five views of the widget_refresh_2x2_body_no_data layout, which is inflated into a
 * given parent with no root of its own. inflate attaches the layout's views to that parent and
 * passes the parent to bind. bind resolves each id under it and either returns a binding whose
 * root is the parent or throws, naming the first absent view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetRefresh2x2BodyNoDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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

  private WidgetRefresh2x2BodyNoDataBinding(@NonNull View rootView,
      @NonNull ImageView widgetItemBackground, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemImageOverlay, @NonNull TextView widgetItemNoDataText,
      @NonNull ImageView widgetItemRefresh) {
    this.rootView = rootView;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemImageOverlay = widgetItemImageOverlay;
    this.widgetItemNoDataText = widgetItemNoDataText;
    this.widgetItemRefresh = widgetItemRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the inflater's attach step adds the layout's views to it. That
   * same parent becomes the binding's root.
   */
  @NonNull
  public static WidgetRefresh2x2BodyNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against Java callers that ignore the annotation. A null parent would leave the
    // inflated views detached and give bind nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_refresh_2x2_body_no_data, parent);
    return WidgetRefresh2x2BodyNoDataBinding.bind(parent);
  }

  /**
   * Checks the five ids in the order background, image, overlay, no-data text, refresh. This order
   * only decides which id is reported when more than one is missing.
   */
  @NonNull
  public static WidgetRefresh2x2BodyNoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.widget_item_background;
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

      return new WidgetRefresh2x2BodyNoDataBinding(rootView, widgetItemBackground,
          widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText, widgetItemRefresh);
    }
    // Here id is the id whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
