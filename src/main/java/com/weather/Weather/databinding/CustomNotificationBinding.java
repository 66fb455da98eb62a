/*
 * Binds the views of the custom_notification layout to final typed fields. inflate builds the
 * layout, attaches it by hand when asked and passes the root to bind. bind checks eight child ids
 * in order and throws naming the first one missing, so a returned binding never holds null. The
 * root must be a LinearLayout and is kept both as rootView and as customNotificationLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Fields are set once in the private constructor, and only bind calls it, after every lookup has
 * passed.
 */
public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout customNotificationInfoLayout;

  /**
   * Always the same object as rootView, because bind assigns the cast root instead of searching
   * for it; child lookups never match the root.
   */
  @NonNull
  public final LinearLayout customNotificationLayout;

  @NonNull
  public final TextView customNotificationMoreAlertsText;

  @NonNull
  public final TextView customNotificationText;

  @NonNull
  public final ImageView customNotificationTextIcon;

  @NonNull
  public final TextView customNotificationTime;

  @NonNull
  public final TextView customNotificationTitle;

  @NonNull
  public final ImageView newCustomNotificationIcon;

  @NonNull
  public final ImageView newCustomNotificationLogo;

  private CustomNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customNotificationInfoLayout,
      @NonNull LinearLayout customNotificationLayout,
      @NonNull TextView customNotificationMoreAlertsText,
      @NonNull TextView customNotificationText, @NonNull ImageView customNotificationTextIcon,
      @NonNull TextView customNotificationTime, @NonNull TextView customNotificationTitle,
      @NonNull ImageView newCustomNotificationIcon, @NonNull ImageView newCustomNotificationLogo) {
    this.rootView = rootView;
    this.customNotificationInfoLayout = customNotificationInfoLayout;
    this.customNotificationLayout = customNotificationLayout;
    this.customNotificationMoreAlertsText = customNotificationMoreAlertsText;
    this.customNotificationText = customNotificationText;
    this.customNotificationTextIcon = customNotificationTextIcon;
    this.customNotificationTime = customNotificationTime;
    this.customNotificationTitle = customNotificationTitle;
    this.newCustomNotificationIcon = newCustomNotificationIcon;
    this.newCustomNotificationLogo = newCustomNotificationLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached to a parent nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view itself. Attaching by hand afterwards needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw after it, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.custom_notification_info_layout;
      RelativeLayout customNotificationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationInfoLayout == null) {
        break missingId;
      }

      // Uses rootView itself with no lookup, so id still holds the previous value; a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout customNotificationLayout = (LinearLayout) rootView;

      id = R.id.custom_notification_more_alerts_text;
      TextView customNotificationMoreAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationMoreAlertsText == null) {
        break missingId;
      }

      id = R.id.custom_notification_text;
      TextView customNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationText == null) {
        break missingId;
      }

      id = R.id.custom_notification_text_icon;
      ImageView customNotificationTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationTextIcon == null) {
        break missingId;
      }

      id = R.id.custom_notification_time;
      TextView customNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationTime == null) {
        break missingId;
      }

      id = R.id.custom_notification_title;
      TextView customNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationTitle == null) {
        break missingId;
      }

      id = R.id.new_custom_notification_icon;
      ImageView newCustomNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (newCustomNotificationIcon == null) {
        break missingId;
      }

      id = R.id.new_custom_notification_logo;
      ImageView newCustomNotificationLogo = ViewBindings.findChildViewById(rootView, id);
      if (newCustomNotificationLogo == null) {
        break missingId;
      }

      return new CustomNotificationBinding((LinearLayout) rootView, customNotificationInfoLayout,
          customNotificationLayout, customNotificationMoreAlertsText, customNotificationText,
          customNotificationTextIcon, customNotificationTime, customNotificationTitle,
          newCustomNotificationIcon, newCustomNotificationLogo);
    }
    // For example, if custom_notification_time is missing, id is R.id.custom_notification_time and
    // the message ends with id/custom_notification_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
