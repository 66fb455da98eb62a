/*
 * Binds the manage_flu_risk_alerts layout, with a LinearLayout root, to a holder for its
 * disclaimer text and its manage_alert_layout container. The inflate overloads inflate the layout
 * and hand the root to bind. bind looks up the two children in order and throws a
 * NullPointerException naming the first one that is missing.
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

public final class ManageFluRiskAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fluRiskDisclaimer;

  @NonNull
  public final LinearLayout manageAlertLayout;

  private ManageFluRiskAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fluRiskDisclaimer, @NonNull LinearLayout manageAlertLayout) {
    this.rootView = rootView;
    this.fluRiskDisclaimer = fluRiskDisclaimer;
    this.manageAlertLayout = manageAlertLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageFluRiskAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageFluRiskAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.manage_flu_risk_alerts, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageFluRiskAlertsBinding bind(@NonNull View rootView) {
    // Each lookup throws on its own rather than breaking out of a shared block. The order still
    // decides the message: if both views are absent, flu_risk_disclaimer is reported.
    int id = R.id.flu_risk_disclaimer;
    TextView fluRiskDisclaimer = ViewBindings.findChildViewById(rootView, id);
    if (fluRiskDisclaimer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reused, so it now holds manage_alert_layout's ID for the message below.
    id = R.id.manage_alert_layout;
    LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
    if (manageAlertLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root given to bind is not a LinearLayout.
    return new ManageFluRiskAlertsBinding((LinearLayout) rootView, fluRiskDisclaimer,
        manageAlertLayout);
  }
}
