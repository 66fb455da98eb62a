/*
 * Binds the single-row settings_weather_alert_list_label layout, a LinearLayout root holding one
 * TextView. inflate creates the tree, and bind checks that the label exists before wrapping both.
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

public final class SettingsWeatherAlertListLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertLabel;

  private SettingsWeatherAlertListLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertLabel) {
    this.rootView = rootView;
    this.alertLabel = alertLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWeatherAlertListLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWeatherAlertListLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the call returns it rather than the parent. It is added
    // to the parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_weather_alert_list_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWeatherAlertListLabelBinding bind(@NonNull View rootView) {
    // With one required child, a plain if replaces the labelled-block pattern. A missing label
    // throws with its resource name, and a root that is not a LinearLayout fails at the cast
    // below.
    int id = R.id.alert_label;
    TextView alertLabel = ViewBindings.findChildViewById(rootView, id);
    if (alertLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SettingsWeatherAlertListLabelBinding((LinearLayout) rootView, alertLabel);
  }
}
