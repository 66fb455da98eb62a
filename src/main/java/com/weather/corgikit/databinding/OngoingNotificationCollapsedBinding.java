/*
 * Wraps one inflated ongoing_notification_collapsed view tree and holds a typed, final reference
 * to each of its named views, so callers read fields instead of searching by ID. Both inflate
 * overloads build the tree and pass its root to bind. bind resolves every reference in a fixed
 * order and either returns a fully populated instance or throws on the first child it cannot find.
 * The constructor is private, so every instance passes through those checks and never changes
 * afterwards.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class OngoingNotificationCollapsedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertDetails;

  @NonNull
  public final TextView alertHeadline;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView customNotificationForecastDetails;

  @NonNull
  public final TextView customNotificationForecastDetailsBig;

  @NonNull
  public final TextView customNotificationLocation;

  @NonNull
  public final TextView customNotificationLocationPlusWeather;

  @NonNull
  public final TextView customNotificationMoreAlertsText;

  @NonNull
  public final TextView customNotificationMoreAlertsText2;

  /**
   * Holds the same object as the root view, not a separate child. bind takes it by casting the
   * root rather than by lookup.
   */
  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final LinearLayout forecastDetails;

  @NonNull
  public final LinearLayout logoTemperatureContainer;

  @NonNull
  public final RelativeLayout weatherDetailPlusImage;

  /**
   * Only stores references. Every argument has already been checked non-null by bind, which is the
   * sole caller.
   */
  private OngoingNotificationCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDetails, @NonNull TextView alertHeadline,
      @NonNull ImageView alertIcon, @NonNull TextView alertTitle,
      @NonNull TextView customNotificationForecastDetails,
      @NonNull TextView customNotificationForecastDetailsBig,
      @NonNull TextView customNotificationLocation,
      @NonNull TextView customNotificationLocationPlusWeather,
      @NonNull TextView customNotificationMoreAlertsText,
      @NonNull TextView customNotificationMoreAlertsText2, @NonNull LinearLayout firstLine,
      @NonNull LinearLayout forecastDetails, @NonNull LinearLayout logoTemperatureContainer,
      @NonNull RelativeLayout weatherDetailPlusImage) {
    this.rootView = rootView;
    this.alertDetails = alertDetails;
    this.alertHeadline = alertHeadline;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.customNotificationForecastDetails = customNotificationForecastDetails;
    this.customNotificationForecastDetailsBig = customNotificationForecastDetailsBig;
    this.customNotificationLocation = customNotificationLocation;
    this.customNotificationLocationPlusWeather = customNotificationLocationPlusWeather;
    this.customNotificationMoreAlertsText = customNotificationMoreAlertsText;
    this.customNotificationMoreAlertsText2 = customNotificationMoreAlertsText2;
    this.firstLine = firstLine;
    this.forecastDetails = forecastDetails;
    this.logoTemperatureContainer = logoTemperatureContainer;
    this.weatherDetailPlusImage = weatherDetailPlusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static OngoingNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. parent, when given, only supplies layout params,
   * and the explicit addView does the attaching. That way bind receives the layout's own root and
   * not the parent. Passing true for attachToParent therefore requires a non-null parent.
   */
  @NonNull
  public static OngoingNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ongoing_notification_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, and it must be a LinearLayout: the casts below throw
   * ClassCastException otherwise, but only once the first ten lookups have succeeded. Each lookup
   * writes its ID into id before searching, so a break leaves id naming the absent child.
   */
  @NonNull
  public static OngoingNotificationCollapsedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. Lookups
    // stop at the first miss, so only one missing view is reported even when several are absent.
    // For example, if alert_details is found but alert_headline is not, id holds
    // R.id.alert_headline at the break. The message then ends with that resource's name in
    // package:id/alert_headline form.
    missingId: {
      id = R.id.alert_details;
      LinearLayout alertDetails = ViewBindings.findChildViewById(rootView, id);
      if (alertDetails == null) {
        break missingId;
      }

      id = R.id.alert_headline;
      TextView alertHeadline = ViewBindings.findChildViewById(rootView, id);
      if (alertHeadline == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.custom_notification_forecast_details;
      TextView customNotificationForecastDetails = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationForecastDetails == null) {
        break missingId;
      }

      id = R.id.custom_notification_forecast_details_big;
      TextView customNotificationForecastDetailsBig = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationForecastDetailsBig == null) {
        break missingId;
      }

      id = R.id.custom_notification_location;
      TextView customNotificationLocation = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationLocation == null) {
        break missingId;
      }

      id = R.id.custom_notification_location_plus_weather;
      TextView customNotificationLocationPlusWeather = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationLocationPlusWeather == null) {
        break missingId;
      }

      id = R.id.custom_notification_more_alerts_text;
      TextView customNotificationMoreAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationMoreAlertsText == null) {
        break missingId;
      }

      id = R.id.custom_notification_more_alerts_text2;
      TextView customNotificationMoreAlertsText2 = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationMoreAlertsText2 == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, never the root itself. firstLine is the
      // root, so it is cast here instead of looked up.
      LinearLayout firstLine = (LinearLayout) rootView;

      id = R.id.forecast_details;
      LinearLayout forecastDetails = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetails == null) {
        break missingId;
      }

      id = R.id.logo_temperature_container;
      LinearLayout logoTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoTemperatureContainer == null) {
        break missingId;
      }

      id = R.id.weather_detail_plus_image;
      RelativeLayout weatherDetailPlusImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailPlusImage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is passed twice, once as rootView
      // and once as firstLine.
      return new OngoingNotificationCollapsedBinding((LinearLayout) rootView, alertDetails,
          alertHeadline, alertIcon, alertTitle, customNotificationForecastDetails,
          customNotificationForecastDetailsBig, customNotificationLocation,
          customNotificationLocationPlusWeather, customNotificationMoreAlertsText,
          customNotificationMoreAlertsText2, firstLine, forecastDetails, logoTemperatureContainer,
          weatherDetailPlusImage);
    }
    // getResourceName turns the int ID into its readable resource name, so the exception names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
