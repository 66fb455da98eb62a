/*
 * Binds the manage_daily_digest_alert layout, whose root is a ScrollView, to a holder with typed
 * references to its location list, empty-state text, two LinearLayout sections and an included
 * delivery-times layout. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks each child in turn and reports the first one missing through a NullPointerException. The
 * included layout is not stored as a plain view; it is wrapped in its own
 * SettingsTimeSelectLayoutBinding, so its children are reached through that nested object.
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

public final class ManageDailyDigestAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ExpandableHeightListView dailyDigestLocationList;

  /**
   * Holds a nested binding rather than a View; the included layout's root and children are reached
   * through it.
   */
  @NonNull
  public final SettingsTimeSelectLayoutBinding deliveryTimesLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout manageAlertLayout;

  @NonNull
  public final LinearLayout notificationSettings;

  private ManageDailyDigestAlertBinding(@NonNull ScrollView rootView,
      @NonNull ExpandableHeightListView dailyDigestLocationList,
      @NonNull SettingsTimeSelectLayoutBinding deliveryTimesLayout, @NonNull TextView emptyView,
      @NonNull LinearLayout manageAlertLayout, @NonNull LinearLayout notificationSettings) {
    this.rootView = rootView;
    this.dailyDigestLocationList = dailyDigestLocationList;
    this.deliveryTimesLayout = deliveryTimesLayout;
    this.emptyView = emptyView;
    this.manageAlertLayout = manageAlertLayout;
    this.notificationSettings = notificationSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageDailyDigestAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageDailyDigestAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false gives the root parent-compatible layout
    // params but keeps the layout root as the return value.
    View root = inflater.inflate(R.layout.manage_daily_digest_alert, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageDailyDigestAlertBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so a break from the block leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.daily_digest_location_list;
      ExpandableHeightListView dailyDigestLocationList = ViewBindings.findChildViewById(rootView, id);
      if (dailyDigestLocationList == null) {
        break missingId;
      }

      id = R.id.delivery_times_layout;
      View deliveryTimesLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesLayout == null) {
        break missingId;
      }
      // Built only after delivery_times_layout is known to be non-null. It is bound from that
      // included view, not from rootView, so its own lookups search only inside the included
      // layout.
      SettingsTimeSelectLayoutBinding binding_deliveryTimesLayout = SettingsTimeSelectLayoutBinding.bind(deliveryTimesLayout);

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.manage_alert_layout;
      LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertLayout == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      LinearLayout notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView; otherwise ClassCastException is thrown
      // after all lookups have passed.
      return new ManageDailyDigestAlertBinding((ScrollView) rootView, dailyDigestLocationList,
          binding_deliveryTimesLayout, emptyView, manageAlertLayout, notificationSettings);
    }
    // Reached only by a break, with id still set to the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
