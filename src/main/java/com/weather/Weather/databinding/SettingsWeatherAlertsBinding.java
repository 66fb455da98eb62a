/*
 * Binds the settings_weather_alerts layout, a ScrollView whose notification-settings text and
 * alert list are required, while the enable switch and the start and end time selectors may be
 * absent. inflate builds the tree and calls bind, which throws for a missing required view but
 * stores null for a missing optional one. Code using endTimeOfDay, isEnabled or startTimeOfDay
 * must check them for null before use.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.widgets.ExpandableHeightListView;
import com.weather.Weather.ui.widgets.TimeOfDaySelector;

public final class SettingsWeatherAlertsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alertNotificationSettings;

  /**
   * Null when the bound tree has no end_time_of_day view; the same holds for the two fields below.
   */
  @Nullable
  public final TimeOfDaySelector endTimeOfDay;

  @Nullable
  public final SwitchCompat isEnabled;

  @Nullable
  public final TimeOfDaySelector startTimeOfDay;

  @NonNull
  public final ExpandableHeightListView weatherAlertList;

  private SettingsWeatherAlertsBinding(@NonNull ScrollView rootView,
      @NonNull TextView alertNotificationSettings, @Nullable TimeOfDaySelector endTimeOfDay,
      @Nullable SwitchCompat isEnabled, @Nullable TimeOfDaySelector startTimeOfDay,
      @NonNull ExpandableHeightListView weatherAlertList) {
    this.rootView = rootView;
    this.alertNotificationSettings = alertNotificationSettings;
    this.endTimeOfDay = endTimeOfDay;
    this.isEnabled = isEnabled;
    this.startTimeOfDay = startTimeOfDay;
    this.weatherAlertList = weatherAlertList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWeatherAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWeatherAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the ScrollView root, not the parent, comes back; a true attachToParent
    // adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_weather_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWeatherAlertsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_notification_settings;
      TextView alertNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (alertNotificationSettings == null) {
        break missingId;
      }

      // These views are optional and may be absent in some layout variants.
      id = R.id.end_time_of_day;
      // No null check follows these three lookups, so a missing view does not leave the block; the
      // result, possibly null, goes straight into the constructor.
      TimeOfDaySelector endTimeOfDay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.is_enabled;
      SwitchCompat isEnabled = ViewBindings.findChildViewById(rootView, id);

      id = R.id.start_time_of_day;
      TimeOfDaySelector startTimeOfDay = ViewBindings.findChildViewById(rootView, id);

      // id is reassigned here so that, if the list is missing, the error names weather_alert_list
      // rather than the last optional ID searched.
      id = R.id.weather_alert_list;
      ExpandableHeightListView weatherAlertList = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertList == null) {
        break missingId;
      }

      return new SettingsWeatherAlertsBinding((ScrollView) rootView, alertNotificationSettings,
          endTimeOfDay, isEnabled, startTimeOfDay, weatherAlertList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
