/*
 * Binds the views that the widget_refresh_5x2_body_no_data layout adds into a container the caller
 * supplies, with five required children as public fields. inflate places the layout's views
 * directly into parent and then binds parent, so the binding's root is that container. bind checks
 * each child by ID in a fixed order, constructing the binding only when all five exist. Otherwise
 * it throws a NullPointerException naming the first missing ID.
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

public final class WidgetRefresh5x2BodyNoDataBinding implements ViewBinding {
  /**
   * Holds the container passed to bind, not a view created by this class, so its type stays a
   * plain View.
   */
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

  private WidgetRefresh5x2BodyNoDataBinding(@NonNull View rootView,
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

  @NonNull
  public static WidgetRefresh5x2BodyNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the case @NonNull cannot enforce at run time; without a parent the views would have
    // nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to parent immediately, and the
    // returned view is discarded.
    inflater.inflate(R.layout.widget_refresh_5x2_body_no_data, parent);
    // Lookups then run over all of parent's children, not only those just added.
    return bind(parent);
  }

  @NonNull
  public static WidgetRefresh5x2BodyNoDataBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view reports its own ID.
    int id;
    // There is no root cast here, so any View type may serve as the root.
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

      // Reached only after all five lookups return views.
      return new WidgetRefresh5x2BodyNoDataBinding(rootView, widgetItemBackground,
          widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText, widgetItemRefresh);
    }
    // id holds the ID of the first failed lookup. For example, if widget_item_background is
    // missing, the message names it even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
