/*
 * Binds the map_settings_alerts layout, a LinearLayout root with six required children. These are
 * a warning text and its RelativeLayout container, two SwitchCompat toggles, a dismiss text view
 * and a nested LinearLayout. inflate builds the tree detached, adds it to a parent on request and
 * passes the root to bind. bind looks the six views up by id in a fixed order and throws at the
 * first missing one, naming it. The binding is therefore built only when all six exist.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MapSettingsAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertsSelectionWarning;

  /**
   * Looked up by its own id from the root, not through alertsSelectionWarning, so the two are
   * bound independently.
   */
  @NonNull
  public final RelativeLayout alertsSelectionWarningContainer;

  @NonNull
  public final SwitchCompat alertsStormCells;

  @NonNull
  public final SwitchCompat alertsStormTracks;

  /**
   * Typed as a TextView, not a Button. The view under this id must be a TextView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonDismissAlertsWarning;

  @NonNull
  public final LinearLayout mapSettingsPageAlerts;

  private MapSettingsAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertsSelectionWarning,
      @NonNull RelativeLayout alertsSelectionWarningContainer,
      @NonNull SwitchCompat alertsStormCells, @NonNull SwitchCompat alertsStormTracks,
      @NonNull TextView buttonDismissAlertsWarning,
      @NonNull LinearLayout mapSettingsPageAlerts) {
    this.rootView = rootView;
    this.alertsSelectionWarning = alertsSelectionWarning;
    this.alertsSelectionWarningContainer = alertsSelectionWarningContainer;
    this.alertsStormCells = alertsStormCells;
    this.alertsStormTracks = alertsStormTracks;
    this.buttonDismissAlertsWarning = buttonDismissAlertsWarning;
    this.mapSettingsPageAlerts = mapSettingsPageAlerts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingsAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingsAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root for bind. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.map_settings_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingsAlertsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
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

      // Both switches are typed SwitchCompat, so a plain Switch under these ids would fail the
      // typed assignment.
      id = R.id.alerts_storm_cells;
      SwitchCompat alertsStormCells = ViewBindings.findChildViewById(rootView, id);
      if (alertsStormCells == null) {
        break missingId;
      }

      id = R.id.alerts_storm_tracks;
      SwitchCompat alertsStormTracks = ViewBindings.findChildViewById(rootView, id);
      if (alertsStormTracks == null) {
        break missingId;
      }

      id = R.id.button_dismiss_alerts_warning;
      TextView buttonDismissAlertsWarning = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismissAlertsWarning == null) {
        break missingId;
      }

      // This last lookup runs only if the five before it succeeded. When it fails, the message
      // names map_settings_page_alerts.
      id = R.id.map_settings_page_alerts;
      LinearLayout mapSettingsPageAlerts = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsPageAlerts == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, throwing ClassCastException for any other root type.
      return new MapSettingsAlertsBinding((LinearLayout) rootView, alertsSelectionWarning,
          alertsSelectionWarningContainer, alertsStormCells, alertsStormTracks,
          buttonDismissAlertsWarning, mapSettingsPageAlerts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
