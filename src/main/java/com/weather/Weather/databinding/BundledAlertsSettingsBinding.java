/*
 * Binds the bundled alerts settings screen: a ScrollView root containing two
 * ExpandableHeightListView lists, two LinearLayout sections and a text view for the no-locations
 * state. The inflate overloads build this tree and pass it to bind. bind resolves the five
 * children by ID in a fixed order and fails on the first one missing. The holder keeps final
 * references, so list adapters and visibility changes made through it always reach the tree it was
 * built from.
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

public final class BundledAlertsSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The two list fields share a type, so the lookup's type check cannot tell them apart. Only the
   * ID decides which view each field gets.
   */
  @NonNull
  public final ExpandableHeightListView bundledAlertLocations;

  @NonNull
  public final LinearLayout manageAlertLayout;

  /**
   * A separate view from the location list. Switching between the two, for example on an empty
   * list, is left to the caller.
   */
  @NonNull
  public final TextView noLocationsTextView;

  @NonNull
  public final LinearLayout notificationSettings;

  @NonNull
  public final ExpandableHeightListView significantAlertsList;

  /**
   * This constructor is private and runs only after bind has found all five children.
   */
  private BundledAlertsSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ExpandableHeightListView bundledAlertLocations,
      @NonNull LinearLayout manageAlertLayout, @NonNull TextView noLocationsTextView,
      @NonNull LinearLayout notificationSettings,
      @NonNull ExpandableHeightListView significantAlertsList) {
    this.rootView = rootView;
    this.bundledAlertLocations = bundledAlertLocations;
    this.manageAlertLayout = manageAlertLayout;
    this.noLocationsTextView = noLocationsTextView;
    this.notificationSettings = notificationSettings;
    this.significantAlertsList = significantAlertsList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BundledAlertsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundledAlertsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by addView only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bundled_alerts_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundledAlertsSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup. A null result breaks to the error path with id
    // still naming the absent view.
    missingId: {
      id = R.id.bundled_alert_locations;
      ExpandableHeightListView bundledAlertLocations = ViewBindings.findChildViewById(rootView, id);
      if (bundledAlertLocations == null) {
        break missingId;
      }

      id = R.id.manage_alert_layout;
      LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertLayout == null) {
        break missingId;
      }

      // This ID is written in camel case, unlike the others, so it must be matched exactly as
      // written in the layout.
      id = R.id.noLocationsTextView;
      TextView noLocationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsTextView == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      LinearLayout notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.significant_alerts_list;
      ExpandableHeightListView significantAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (significantAlertsList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ScrollView.
      return new BundledAlertsSettingsBinding((ScrollView) rootView, bundledAlertLocations,
          manageAlertLayout, noLocationsTextView, notificationSettings, significantAlertsList);
    }
    // Resolves the stored ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
