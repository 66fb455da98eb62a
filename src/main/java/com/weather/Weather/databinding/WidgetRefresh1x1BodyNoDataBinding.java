/*
 * Binds the views of a widget body that shows a no-data state: a background image, a main image, a
 * text overlay and a no-data message. The layout is inflated straight into a caller-supplied
 * parent, so that parent becomes the binding's root instead of a new view. bind then looks up the
 * four children by id under that parent and fails at the first one that is absent.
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

public final class WidgetRefresh1x1BodyNoDataBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate it is the parent the layout's children were added to.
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

  @NonNull
  public static WidgetRefresh1x1BodyNoDataBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so after a break it still names the view that was
    // missing, and no later lookups run.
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

      return new WidgetRefresh1x1BodyNoDataBinding(rootView, widgetItemBackground,
          widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText);
    }
    // getResourceName gives the id's full name in package:type/entry form, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetRefresh1x1BodyNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are added directly to parent, and parent is then the view bind searches,
    // so there is nothing to bind without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the views to parent.
    inflater.inflate(R.layout.widget_refresh_1x1_body_no_data, parent);
    return bind(parent);
  }
}
