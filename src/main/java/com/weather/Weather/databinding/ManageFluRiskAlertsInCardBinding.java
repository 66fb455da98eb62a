/*
 * Binds the manage_flu_risk_alerts_in_card layout, whose root is a ConstraintLayout, to a holder
 * for its switch, background view, explanation text and icon. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child under the root and stops at the first
 * one missing with a NullPointerException naming that ID. The coldFluActivation field is not a
 * child at all; it is the root view itself, stored a second time under that name.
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

public final class ManageFluRiskAlertsInCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat alertSwitch;

  @NonNull
  public final View background;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout coldFluActivation;

  @NonNull
  public final TextView fluActivationExplanation;

  @NonNull
  public final ImageView icon;

  private ManageFluRiskAlertsInCardBinding(@NonNull ConstraintLayout rootView,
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
  public static ManageFluRiskAlertsInCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageFluRiskAlertsInCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind works on the layout root while parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.manage_flu_risk_alerts_in_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageFluRiskAlertsInCardBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so after a break it names the missing view.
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

      // Taken from the root by cast rather than by lookup, because findChildViewById searches only
      // the root's descendants and would not return the root itself. For that reason it needs no
      // null check. A root that is not a ConstraintLayout fails here with ClassCastException
      // before the remaining lookups run.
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

      // rootView is passed both as the root and, through coldFluActivation, as a named view, so
      // the two fields point to the same object.
      return new ManageFluRiskAlertsInCardBinding((ConstraintLayout) rootView, alertSwitch,
          background, coldFluActivation, fluActivationExplanation, icon);
    }
    // Reached only when a break left the block, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
