/*
 * Gives typed access to the map alert settings view: a warning text view, its RelativeLayout
 * container, a dismiss text view and a LinearLayout named mapSettingsPageAlerts, all under a
 * LinearLayout root. Both inflate methods end in bind, which can also wrap an already inflated
 * view. bind looks up the four children by ID in the order they are declared and creates the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first ID it could not find. The fields are final and point at the views found during that
 * single bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ViewMapAlertSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertsSelectionWarning;

  @NonNull
  public final RelativeLayout alertsSelectionWarningContainer;

  @NonNull
  public final TextView buttonDismissAlertsWarning;

  @NonNull
  public final LinearLayout mapSettingsPageAlerts;

  private ViewMapAlertSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertsSelectionWarning,
      @NonNull RelativeLayout alertsSelectionWarningContainer,
      @NonNull TextView buttonDismissAlertsWarning, @NonNull LinearLayout mapSettingsPageAlerts) {
    this.rootView = rootView;
    this.alertsSelectionWarning = alertsSelectionWarning;
    this.alertsSelectionWarningContainer = alertsSelectionWarningContainer;
    this.buttonDismissAlertsWarning = buttonDismissAlertsWarning;
    this.mapSettingsPageAlerts = mapSettingsPageAlerts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against any parent, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent is used for layout params only, and the attach step is
    // handled by the addView that follows.
    View root = inflater.inflate(R.layout.view_map_alert_settings, parent, false);
    // Requesting attach with a null parent fails here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapAlertSettingsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the throw below can report which view was missing.
    int id;
    // A failed lookup at any step jumps past the constructor to the throw, so no partly filled
    // binding is ever created.
    missingId: {
      id = R.id.alerts_selection_warning;
      TextView alertsSelectionWarning = ViewBindings.findChildViewById(rootView, id);
      if (alertsSelectionWarning == null) {
        break missingId;
      }

      id = R.id.alerts_selection_warning_container;
      RelativeLayout alertsSelectionWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsSelectionWarningContainer == null) {
        break missingId;
      }

      id = R.id.button_dismiss_alerts_warning;
      TextView buttonDismissAlertsWarning = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismissAlertsWarning == null) {
        break missingId;
      }

      // This view is found by ID rather than taken from rootView; findChildViewById searches only
      // beneath the root, so the root itself cannot satisfy this lookup.
      id = R.id.map_settings_page_alerts;
      LinearLayout mapSettingsPageAlerts = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsPageAlerts == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new ViewMapAlertSettingsBinding((LinearLayout) rootView, alertsSelectionWarning,
          alertsSelectionWarningContainer, buttonDismissAlertsWarning, mapSettingsPageAlerts);
    }
    // getResourceName converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
