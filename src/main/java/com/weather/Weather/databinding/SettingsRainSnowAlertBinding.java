/*
 * Binds the settings_rain_snow_alert layout. inflate creates the ScrollView tree, and bind
 * resolves five children in a fixed order, turning the first into a nested
 * SettingsTimeSelectLayoutBinding and keeping the rest as plain views. Lookups stop at the first
 * missing ID, which is reported in a NullPointerException, so the constructor runs only when all
 * five were found. Callers reach the delivery-time section through the nested binding, not as a
 * raw View.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.widgets.ExpandableHeightListView;

public final class SettingsRainSnowAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds a binding wrapped around the view found under delivery_times_layout, not the view
   * itself.
   */
  @NonNull
  public final SettingsTimeSelectLayoutBinding deliveryTimesLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout notificationSettings;

  @NonNull
  public final ExpandableHeightListView rainSnowLocationList;

  @NonNull
  public final LinearLayout settingsLayout;

  private SettingsRainSnowAlertBinding(@NonNull ScrollView rootView,
      @NonNull SettingsTimeSelectLayoutBinding deliveryTimesLayout, @NonNull TextView emptyView,
      @NonNull LinearLayout notificationSettings,
      @NonNull ExpandableHeightListView rainSnowLocationList, @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.deliveryTimesLayout = deliveryTimesLayout;
    this.emptyView = emptyView;
    this.notificationSettings = notificationSettings;
    this.rainSnowLocationList = rainSnowLocationList;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRainSnowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRainSnowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes the call return the layout's root instead of the parent. The
    // parent still supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.settings_rain_snow_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRainSnowAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delivery_times_layout;
      // Found as a plain View because it is only a handle for the nested binding built on the next
      // line; a null here stops before that bind is attempted.
      View deliveryTimesLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesLayout == null) {
        break missingId;
      }
      SettingsTimeSelectLayoutBinding binding_deliveryTimesLayout = SettingsTimeSelectLayoutBinding.bind(deliveryTimesLayout);

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      LinearLayout notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.rain_snow_location_list;
      ExpandableHeightListView rainSnowLocationList = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowLocationList == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      return new SettingsRainSnowAlertBinding((ScrollView) rootView, binding_deliveryTimesLayout,
          emptyView, notificationSettings, rainSnowLocationList, settingsLayout);
    }
    // id still holds whichever lookup failed, since every step assigns it before searching; if
    // notification_settings is absent, the message names that ID even though the earlier views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
