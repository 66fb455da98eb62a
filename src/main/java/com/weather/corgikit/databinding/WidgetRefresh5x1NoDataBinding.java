/*
 * Binds the widget_refresh_5x1_no_data layout's five required child views and its root into public
 * fields. The inflate overloads create the view tree and pass it to bind. bind checks each child
 * by ID in a fixed order and builds the binding only when all are present. The root is cast to
 * RelativeLayout and stored as both rootView and mainLayout. A missing child ends bind with a
 * NullPointerException naming that child's resource.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh5x1NoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private WidgetRefresh5x1NoDataBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static WidgetRefresh5x1NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh5x1NoDataBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind requires,
    // instead of parent.
    View root = inflater.inflate(R.layout.widget_refresh_5x1_no_data, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh5x1NoDataBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view reports its own ID.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any child
      // lookup.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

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

      // Compared with the 5x1 data layout, this layout also requires widget_item_image_overlay and
      // widget_item_no_data_text, and has no time, place or temperature views.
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

      // Reached only when all five lookups returned views; rootView and mainLayout receive the
      // same object.
      return new WidgetRefresh5x1NoDataBinding((RelativeLayout) rootView, mainLayout,
          widgetItemBackground, widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText,
          widgetItemRefresh);
    }
    // id still holds the first ID whose lookup failed. For example, if only widget_item_refresh is
    // missing, the message ends in id/widget_item_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
