/*
 * Binds the widget_refresh_icon_include layout, whose RelativeLayout root is itself
 * widgetConditionIconContainer. inflate parses the layout and passes its root to bind. bind looks
 * up three more required children by id and throws on the first absent one, naming it. Because the
 * container is the root, getRoot and widgetConditionIconContainer return the same object.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetRefreshIconIncludeBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; widgetConditionIconContainer holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout widgetConditionIconContainer;

  @NonNull
  public final ImageView widgetItemBackground;

  @NonNull
  public final ImageView widgetItemImageAlert;

  @NonNull
  public final ImageView widgetItemImageImage;

  /**
   * Private, so an instance exists only after bind has found all three child views.
   */
  private WidgetRefreshIconIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout widgetConditionIconContainer, @NonNull ImageView widgetItemBackground,
      @NonNull ImageView widgetItemImageAlert, @NonNull ImageView widgetItemImageImage) {
    this.rootView = rootView;
    this.widgetConditionIconContainer = widgetConditionIconContainer;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemImageAlert = widgetItemImageAlert;
    this.widgetItemImageImage = widgetItemImageImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefreshIconIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefreshIconIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout root as the returned view; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.widget_refresh_icon_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefreshIconIncludeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the failed id, so the
    // first absent view in this order is the one reported.
    missingId: {
      // The container is the root itself, not a looked-up child; a root of another type fails here
      // with ClassCastException before any lookup.
      RelativeLayout widgetConditionIconContainer = (RelativeLayout) rootView;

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

      // Reached only when all three lookups returned views.
      return new WidgetRefreshIconIncludeBinding((RelativeLayout) rootView,
          widgetConditionIconContainer, widgetItemBackground, widgetItemImageAlert,
          widgetItemImageImage);
    }
    // Converts the failed id into its package:type/entry resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
