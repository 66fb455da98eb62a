/*
 * Binds the settings_location_alert layout, a ScrollView root wrapping a LinearLayout found by
 * settings_layout. inflate() creates the tree unattached and adds it to a parent only when asked.
 * bind() returns the binding or throws, naming settings_layout, if that child is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SettingsLocationAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout settingsLayout;

  private SettingsLocationAlertBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLocationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLocationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the ScrollView root as the result; attaching through addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_location_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLocationAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // The root is cast to ScrollView without a check, so a layout whose root is another type
      // throws ClassCastException here.
      return new SettingsLocationAlertBinding((ScrollView) rootView, settingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
