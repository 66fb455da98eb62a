/*
 * Binds the settings_flu_risk_alerts_in_card layout, a ConstraintLayout with a SwitchCompat, a
 * plain background View, an explanation TextView and an ImageView, to typed fields. inflate()
 * builds the tree unattached and optionally adds it to a parent. bind() looks up the four children
 * in order and throws on the first absent one. The root is exposed twice, as rootView through
 * getRoot() and as coldFluActivation.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SettingsFluRiskAlertsInCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat alertSwitch;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View background;

  /**
   * Same object as rootView, because bind() assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout coldFluActivation;

  @NonNull
  public final TextView fluActivationExplanation;

  @NonNull
  public final ImageView icon;

  private SettingsFluRiskAlertsInCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat alertSwitch, @NonNull View background,
      @NonNull ConstraintLayout coldFluActivation, @NonNull TextView fluActivationExplanation,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.alertSwitch = alertSwitch;
    this.background = background;
    this.coldFluActivation = coldFluActivation;
    this.fluActivationExplanation = fluActivationExplanation;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFluRiskAlertsInCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFluRiskAlertsInCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result; when attachToParent is true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.settings_flu_risk_alerts_in_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFluRiskAlertsInCardBinding bind(@NonNull View rootView) {
    // id records the ID tried last, so after a break the message names the first missing child in
    // the order switch, background, explanation, icon.
    int id;
    missingId: {
      id = R.id.alert_switch;
      SwitchCompat alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the switch and background were found.
      ConstraintLayout coldFluActivation = (ConstraintLayout) rootView;

      id = R.id.flu_activation_explanation;
      TextView fluActivationExplanation = ViewBindings.findChildViewById(rootView, id);
      if (fluActivationExplanation == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new SettingsFluRiskAlertsInCardBinding((ConstraintLayout) rootView, alertSwitch,
          background, coldFluActivation, fluActivationExplanation, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
