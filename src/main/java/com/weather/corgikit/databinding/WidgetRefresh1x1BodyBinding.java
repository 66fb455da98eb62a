/*
 * Binds the three views of the widget_refresh_1x1_body layout, which is inflated straight into a
 * caller-supplied parent rather than as a detached tree. The parent then serves as the binding's
 * root, so getRoot returns that parent and not a view from the layout itself. bind checks
 * background, image and temperature ids in order and throws naming the first one absent.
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

public final class WidgetRefresh1x1BodyBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the parent container passed to inflate or bind, not a node
   * of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView widgetItemBackground;

  @NonNull
  public final ImageView widgetItemImageImage;

  @NonNull
  public final TextView widgetItemTempTemp;

  private WidgetRefresh1x1BodyBinding(@NonNull View rootView,
      @NonNull ImageView widgetItemBackground, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemTempTemp) {
    this.rootView = rootView;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemTempTemp = widgetItemTempTemp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: a parent is required, and the layout's contents always end up
   * inside it.
   */
  @NonNull
  public static WidgetRefresh1x1BodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with "parent" before inflating, since the two-argument inflate below would not attach
    // anything without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no addView call is
    // needed.
    inflater.inflate(R.layout.widget_refresh_1x1_body, parent);
    // Binds on the parent, which now contains the inflated views.
    return bind(parent);
  }

  /**
   * Looks up widget_item_background, widget_item_image_image, then widget_item_temp_temp. Example:
   * with only the temperature view absent, both images are found and the error names
   * widget_item_temp_temp.
   */
  @NonNull
  public static WidgetRefresh1x1BodyBinding bind(@NonNull View rootView) {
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

      id = R.id.widget_item_temp_temp;
      TextView widgetItemTempTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetItemTempTemp == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View that contains the three ids is
      // accepted.
      return new WidgetRefresh1x1BodyBinding(rootView, widgetItemBackground, widgetItemImageImage,
          widgetItemTempTemp);
    }
    // Reports the full resource name of whichever id was being looked up when the search failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
