/*
 * Holds direct references to the views of the widget_refresh_5x1_no_data layout, whose root must
 * be a RelativeLayout. Either inflate overload parses the layout and hands its root to bind. bind
 * looks up each required child by id and throws on the first one that is absent, naming it. A
 * successful bind yields an instance whose fields are set once and never reassigned, with
 * mainLayout and getRoot both referring to the root itself.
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

public final class WidgetRefresh5x1NoDataBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; mainLayout holds the same object.
   */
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

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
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
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh5x1NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root rather than parent, so
    // bind receives the layout's own root; parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.widget_refresh_5x1_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh5x1NoDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after it reports that view; reaching the return means all five lookups
    // succeeded.
    missingId: {
      // The root doubles as mainLayout; a root of any other type fails here with
      // ClassCastException before any lookup runs.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_item_background;
      // findChildViewById searches below the root, and the result takes the type of the variable
      // it is assigned to, so a view with this id but another class fails with a cast error, not
      // the missing-view error.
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

      return new WidgetRefresh5x1NoDataBinding((RelativeLayout) rootView, mainLayout,
          widgetItemBackground, widgetItemImageImage, widgetItemImageOverlay, widgetItemNoDataText,
          widgetItemRefresh);
    }
    // Turns the numeric id left by the failed lookup into its package:type/entry resource name for
    // the message; for example, an absent refresh icon is reported by its widget_item_refresh
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
