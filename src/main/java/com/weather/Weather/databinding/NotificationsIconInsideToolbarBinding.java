/*
 * Binds the inflated notifications toolbar-icon layout to a FrameLayout root and its two required
 * children. inflate creates the layout unattached and, if asked, adds it to the parent before
 * calling bind. bind resolves both children by id and throws NullPointerException naming the first
 * one that is missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NotificationsIconInsideToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout iconBackground;

  @NonNull
  public final ImageView notificationsIcon;

  private NotificationsIconInsideToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout iconBackground, @NonNull ImageView notificationsIcon) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.notificationsIcon = notificationsIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that inflate returns the layout root, not the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notifications_icon_inside_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * icon_background is checked before notifications_icon, so when both are missing the error names
   * icon_background.
   */
  @NonNull
  public static NotificationsIconInsideToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.icon_background;
      RelativeLayout iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.notifications_icon;
      ImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException, but only after both children
      // are found.
      return new NotificationsIconInsideToolbarBinding((FrameLayout) rootView, iconBackground,
          notificationsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
