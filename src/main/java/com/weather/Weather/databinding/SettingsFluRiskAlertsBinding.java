/*
 * Binds the settings_flu_risk_alerts layout, a LinearLayout root holding a disclaimer TextView and
 * a LinearLayout found by settings_layout. inflate() builds the tree unattached and attaches it to
 * a parent only when requested. bind() resolves both children in order or throws, naming the first
 * missing one.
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

public final class SettingsFluRiskAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fluRiskDisclaimer;

  @NonNull
  public final LinearLayout settingsLayout;

  private SettingsFluRiskAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fluRiskDisclaimer, @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.fluRiskDisclaimer = fluRiskDisclaimer;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFluRiskAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFluRiskAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent; addView then attaches
    // it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_flu_risk_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFluRiskAlertsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flu_risk_disclaimer;
      TextView fluRiskDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (fluRiskDisclaimer == null) {
        break missingId;
      }

      // Reached only after the disclaimer was found, so a missing settings_layout is reported only
      // when the disclaimer exists.
      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // An unchecked cast, so a root that is not a LinearLayout throws ClassCastException.
      return new SettingsFluRiskAlertsBinding((LinearLayout) rootView, fluRiskDisclaimer,
          settingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
