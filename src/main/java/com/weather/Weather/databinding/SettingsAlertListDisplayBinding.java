/*
 * Binds the settings_alert_list_display layout, a RelativeLayout with a title TextView and an
 * on/off status TextView, to typed fields. inflate() inflates without attaching, attaches to the
 * parent only when asked, and bind() resolves both children or throws, naming the first one it
 * could not find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SettingsAlertListDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView isAlertOnText;

  private SettingsAlertListDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertTitle, @NonNull TextView isAlertOnText) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.isAlertOnText = isAlertOnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAlertListDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is a detached view and the caller decides where it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAlertListDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_alert_list_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAlertListDisplayBinding bind(@NonNull View rootView) {
    // Holds the ID searched last, so the error after a break names the missing view; alert_title
    // is checked before is_alert_on_text.
    int id;
    missingId: {
      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.is_alert_on_text;
      TextView isAlertOnText = ViewBindings.findChildViewById(rootView, id);
      if (isAlertOnText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a different root type throws
      // ClassCastException.
      return new SettingsAlertListDisplayBinding((RelativeLayout) rootView, alertTitle,
          isAlertOnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
