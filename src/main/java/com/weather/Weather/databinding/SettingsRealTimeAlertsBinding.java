/*
 * Gives typed access to the settings_real_time_alerts layout, whose root is a LinearLayout rather
 * than a ScrollView. inflate builds the tree and delegates to bind, which requires a disclaimer
 * TextView and a settings_layout container and throws on the first one missing. The binding keeps
 * those references for the caller.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SettingsRealTimeAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView realTimeDisclaimer;

  @NonNull
  public final LinearLayout settingsLayout;

  private SettingsRealTimeAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView realTimeDisclaimer, @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.realTimeDisclaimer = realTimeDisclaimer;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRealTimeAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRealTimeAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns the LinearLayout root, and the addView below
    // attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_real_time_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRealTimeAlertsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at that view's ID, so one error
    // path serves both checks.
    missingId: {
      id = R.id.real_time_disclaimer;
      TextView realTimeDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (realTimeDisclaimer == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // The cast expects the bound root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new SettingsRealTimeAlertsBinding((LinearLayout) rootView, realTimeDisclaimer,
          settingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
