/*
 * Wraps the manage_alerts layout so callers get typed references to its child views instead of
 * looking each one up by ID. Both inflate overloads inflate the layout and send the new root to
 * bind. bind finds every child under that root, checks the required ones and passes them all to
 * the private constructor. If a required view is absent, construction stops with a
 * NullPointerException that names the first missing ID. The two time-of-day selectors and the
 * switch are looked up but never checked, so their fields can be null while every other field is
 * guaranteed present.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.widgets.ExpandableHeightListView;
import com.weather.Weather.ui.widgets.TimeOfDaySelector;

public final class ManageAlertsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which declares the narrower ScrollView type
   * instead of plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alertNotificationSettings;

  @NonNull
  public final TextView createCustomAlert;

  @NonNull
  public final ImageView createCustomAlertImage;

  @NonNull
  public final ConstraintLayout createCustomAlertLayout;

  @NonNull
  public final View customAlertDivider;

  @NonNull
  public final ConstraintLayout customAlertLayout;

  @NonNull
  public final TextView customAlertNewLabel;

  @NonNull
  public final TextView customAlertSignUpCta;

  @NonNull
  public final TextView customAlertText;

  @NonNull
  public final Group customAlertUnregisteredGroup;

  @NonNull
  public final TextView customAlertUnregisteredInstruction;

  @NonNull
  public final TextView customAlertsGoPremiumCta;

  @NonNull
  public final ConstraintLayout customAlertsGoPremiumLayout;

  @NonNull
  public final TextView customAlertsGoPremiumText1;

  @NonNull
  public final TextView customAlertsLimitText;

  @NonNull
  public final RecyclerView customAlertsRecyclerView;

  /**
   * Null whenever the bound tree has no end_time_of_day child, because bind never checks this
   * lookup; test it before use.
   */
  @Nullable
  public final TimeOfDaySelector endTimeOfDay;

  /**
   * Can be null for the same reason as endTimeOfDay: bind accepts a missing is_enabled view
   * without failing.
   */
  @Nullable
  public final SwitchCompat isEnabled;

  /**
   * Can be null like endTimeOfDay, since a missing start_time_of_day is never reported.
   */
  @Nullable
  public final TimeOfDaySelector startTimeOfDay;

  @NonNull
  public final ExpandableHeightListView weatherAlertList;

  private ManageAlertsBinding(@NonNull ScrollView rootView, @NonNull TextView alertNotificationSettings,
      @NonNull TextView createCustomAlert, @NonNull ImageView createCustomAlertImage,
      @NonNull ConstraintLayout createCustomAlertLayout, @NonNull View customAlertDivider,
      @NonNull ConstraintLayout customAlertLayout, @NonNull TextView customAlertNewLabel,
      @NonNull TextView customAlertSignUpCta, @NonNull TextView customAlertText,
      @NonNull Group customAlertUnregisteredGroup,
      @NonNull TextView customAlertUnregisteredInstruction, @NonNull TextView customAlertsGoPremiumCta,
      @NonNull ConstraintLayout customAlertsGoPremiumLayout, @NonNull TextView customAlertsGoPremiumText1,
      @NonNull TextView customAlertsLimitText, @NonNull RecyclerView customAlertsRecyclerView,
      @Nullable TimeOfDaySelector endTimeOfDay, @Nullable SwitchCompat isEnabled,
      @Nullable TimeOfDaySelector startTimeOfDay, @NonNull ExpandableHeightListView weatherAlertList) {
    this.rootView = rootView;
    this.alertNotificationSettings = alertNotificationSettings;
    this.createCustomAlert = createCustomAlert;
    this.createCustomAlertImage = createCustomAlertImage;
    this.createCustomAlertLayout = createCustomAlertLayout;
    this.customAlertDivider = customAlertDivider;
    this.customAlertLayout = customAlertLayout;
    this.customAlertNewLabel = customAlertNewLabel;
    this.customAlertSignUpCta = customAlertSignUpCta;
    this.customAlertText = customAlertText;
    this.customAlertUnregisteredGroup = customAlertUnregisteredGroup;
    this.customAlertUnregisteredInstruction = customAlertUnregisteredInstruction;
    this.customAlertsGoPremiumCta = customAlertsGoPremiumCta;
    this.customAlertsGoPremiumLayout = customAlertsGoPremiumLayout;
    this.customAlertsGoPremiumText1 = customAlertsGoPremiumText1;
    this.customAlertsLimitText = customAlertsLimitText;
    this.customAlertsRecyclerView = customAlertsRecyclerView;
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
  public static ManageAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no container layout params for the root, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for
    // parent but still return the layout's own root, which bind needs. With true, inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.manage_alerts, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAlertsBinding bind(@NonNull View rootView) {
    // Always holds the ID most recently looked up, so after a break it names exactly the view that
    // was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below. The checks run in a fixed order, so only the first missing required view is reported.
    // For example, if both create_custom_alert and weather_alert_list are absent, the message
    // names create_custom_alert.
    missingId: {
      id = R.id.alert_notification_settings;
      TextView alertNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (alertNotificationSettings == null) {
        break missingId;
      }

      id = R.id.create_custom_alert;
      TextView createCustomAlert = ViewBindings.findChildViewById(rootView, id);
      if (createCustomAlert == null) {
        break missingId;
      }

      id = R.id.create_custom_alert_image;
      ImageView createCustomAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (createCustomAlertImage == null) {
        break missingId;
      }

      id = R.id.create_custom_alert_layout;
      ConstraintLayout createCustomAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (createCustomAlertLayout == null) {
        break missingId;
      }

      id = R.id.custom_alert_divider;
      View customAlertDivider = ViewBindings.findChildViewById(rootView, id);
      if (customAlertDivider == null) {
        break missingId;
      }

      id = R.id.custom_alert_layout;
      ConstraintLayout customAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAlertLayout == null) {
        break missingId;
      }

      id = R.id.custom_alert_new_label;
      TextView customAlertNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (customAlertNewLabel == null) {
        break missingId;
      }

      id = R.id.custom_alert_sign_up_cta;
      TextView customAlertSignUpCta = ViewBindings.findChildViewById(rootView, id);
      if (customAlertSignUpCta == null) {
        break missingId;
      }

      id = R.id.custom_alert_text;
      TextView customAlertText = ViewBindings.findChildViewById(rootView, id);
      if (customAlertText == null) {
        break missingId;
      }

      id = R.id.custom_alert_unregistered_group;
      Group customAlertUnregisteredGroup = ViewBindings.findChildViewById(rootView, id);
      if (customAlertUnregisteredGroup == null) {
        break missingId;
      }

      id = R.id.custom_alert_unregistered_instruction;
      TextView customAlertUnregisteredInstruction = ViewBindings.findChildViewById(rootView, id);
      if (customAlertUnregisteredInstruction == null) {
        break missingId;
      }

      id = R.id.custom_alerts_go_premium_cta;
      TextView customAlertsGoPremiumCta = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsGoPremiumCta == null) {
        break missingId;
      }

      id = R.id.custom_alerts_go_premium_layout;
      ConstraintLayout customAlertsGoPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsGoPremiumLayout == null) {
        break missingId;
      }

      id = R.id.custom_alerts_go_premium_text1;
      TextView customAlertsGoPremiumText1 = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsGoPremiumText1 == null) {
        break missingId;
      }

      id = R.id.custom_alerts_limit_text;
      TextView customAlertsLimitText = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsLimitText == null) {
        break missingId;
      }

      id = R.id.custom_alerts_recycler_view;
      RecyclerView customAlertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsRecyclerView == null) {
        break missingId;
      }

      // The next three lookups set id but have no null check, so these views may be absent without
      // failing the bind. If weather_alert_list is then missing, id has already been overwritten
      // with its ID before the break, so the message is still correct.
      id = R.id.end_time_of_day;
      TimeOfDaySelector endTimeOfDay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.is_enabled;
      SwitchCompat isEnabled = ViewBindings.findChildViewById(rootView, id);

      id = R.id.start_time_of_day;
      TimeOfDaySelector startTimeOfDay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.weather_alert_list;
      ExpandableHeightListView weatherAlertList = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here even after every child lookup succeeded.
      return new ManageAlertsBinding((ScrollView) rootView, alertNotificationSettings,
          createCustomAlert, createCustomAlertImage, createCustomAlertLayout, customAlertDivider,
          customAlertLayout, customAlertNewLabel, customAlertSignUpCta, customAlertText,
          customAlertUnregisteredGroup, customAlertUnregisteredInstruction, customAlertsGoPremiumCta,
          customAlertsGoPremiumLayout, customAlertsGoPremiumText1, customAlertsLimitText,
          customAlertsRecyclerView, endTimeOfDay, isEnabled, startTimeOfDay, weatherAlertList);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
