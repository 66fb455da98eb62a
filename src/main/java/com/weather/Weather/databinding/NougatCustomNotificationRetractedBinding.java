/*
 * Binds the collapsed custom notification layout's views to final typed fields, so callers can set
 * alert and forecast content without repeated lookups. One of the inflate methods builds the view
 * tree and passes its root to bind, or a caller passes an existing root to bind directly. bind
 * looks up every required child in a fixed order and throws if any is absent. A returned binding
 * therefore holds only non-null views. Its fields never change after construction.
 */
package com.weather.Weather.databinding;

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

import com.weather.Weather.R;

/**
 * Instances come only from bind, because the constructor is private. Each public field is final
 * and refers to a view inside the tree whose root getRoot returns.
 */
public final class NougatCustomNotificationRetractedBinding implements ViewBinding {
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
    public final TextView customNotificationLocationPlusWeather;
    @NonNull
    public final TextView customNotificationMoreAlertsText;
    @NonNull
    public final TextView customNotificationMoreAlertsText2;
    @NonNull
    public final LinearLayout firstLine;
    @NonNull
    public final LinearLayout forecastDetails;
    @NonNull
    public final LinearLayout logoTemperatureContainer;
    @NonNull
    public final RelativeLayout weatherDetailPlusImage;

    /**
     * Stores the references unchanged. bind has already null-checked each one, which is what makes
     * the NonNull annotations hold.
     */
    private NougatCustomNotificationRetractedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alertDetails,
            @NonNull TextView alertHeadline, @NonNull ImageView alertIcon, @NonNull TextView alertTitle,
            @NonNull TextView customNotificationForecastDetails, @NonNull TextView customNotificationForecastDetailsBig,
            @NonNull TextView customNotificationLocationPlusWeather, @NonNull TextView customNotificationMoreAlertsText,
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
        this.customNotificationLocationPlusWeather = customNotificationLocationPlusWeather;
        this.customNotificationMoreAlertsText = customNotificationMoreAlertsText;
        this.customNotificationMoreAlertsText2 = customNotificationMoreAlertsText2;
        this.firstLine = firstLine;
        this.forecastDetails = forecastDetails;
        this.logoTemperatureContainer = logoTemperatureContainer;
        this.weatherDetailPlusImage = weatherDetailPlusImage;
    }

    @NonNull
    public static NougatCustomNotificationRetractedBinding bind(@NonNull View rootView) {
        // Set before the first lookup, so a missing alert_details is reported under its own name.
        int id = R.id.alert_details;
        LinearLayout alertDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.alert_details);
        if (alertDetails != null) {
            id = R.id.alert_headline;
            TextView alertHeadline = (TextView) ViewBindings.findChildViewById(rootView, R.id.alert_headline);
            if (alertHeadline != null) {
                id = R.id.alert_icon;
                ImageView alertIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.alert_icon);
                if (alertIcon != null) {
                    id = R.id.alert_title;
                    TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.alert_title);
                    if (alertTitle != null) {
                        id = R.id.custom_notification_forecast_details;
                        TextView customNotificationForecastDetails = (TextView) ViewBindings.findChildViewById(rootView,
                                R.id.custom_notification_forecast_details);
                        if (customNotificationForecastDetails != null) {
                            id = R.id.custom_notification_forecast_details_big;
                            TextView customNotificationForecastDetailsBig = (TextView) ViewBindings.findChildViewById(
                                    rootView, R.id.custom_notification_forecast_details_big);
                            if (customNotificationForecastDetailsBig != null) {
                                id = R.id.custom_notification_location_plus_weather;
                                TextView customNotificationLocationPlusWeather = (TextView) ViewBindings
                                        .findChildViewById(rootView, R.id.custom_notification_location_plus_weather);
                                if (customNotificationLocationPlusWeather != null) {
                                    id = R.id.custom_notification_more_alerts_text;
                                    TextView customNotificationMoreAlertsText = (TextView) ViewBindings
                                            .findChildViewById(rootView, R.id.custom_notification_more_alerts_text);
                                    if (customNotificationMoreAlertsText != null) {
                                        id = R.id.custom_notification_more_alerts_text2;
                                        TextView customNotificationMoreAlertsText2 = (TextView) ViewBindings
                                                .findChildViewById(rootView, R.id.custom_notification_more_alerts_text2);
                                        if (customNotificationMoreAlertsText2 != null) {
                                            // The root view itself is the first line container
                                            LinearLayout firstLine = (LinearLayout) rootView;
                                            id = R.id.forecast_details;
                                            LinearLayout forecastDetails = (LinearLayout) ViewBindings
                                                    .findChildViewById(rootView, R.id.forecast_details);
                                            if (forecastDetails != null) {
                                                id = R.id.logo_temperature_container;
                                                LinearLayout logoTemperatureContainer = (LinearLayout) ViewBindings
                                                        .findChildViewById(rootView, R.id.logo_temperature_container);
                                                if (logoTemperatureContainer != null) {
                                                    id = R.id.weather_detail_plus_image;
                                                    RelativeLayout weatherDetailPlusImage = (RelativeLayout) ViewBindings
                                                            .findChildViewById(rootView, R.id.weather_detail_plus_image);
                                                    if (weatherDetailPlusImage != null) {
                                                        // The root is passed twice, as rootView and as
                                                        // firstLine, so getRoot() and firstLine return the
                                                        // same view.
                                                        return new NougatCustomNotificationRetractedBinding(firstLine,
                                                                alertDetails, alertHeadline, alertIcon, alertTitle,
                                                                customNotificationForecastDetails,
                                                                customNotificationForecastDetailsBig,
                                                                customNotificationLocationPlusWeather,
                                                                customNotificationMoreAlertsText,
                                                                customNotificationMoreAlertsText2, firstLine,
                                                                forecastDetails, logoTemperatureContainer,
                                                                weatherDetailPlusImage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id then holds that view's id.
        // getResourceName turns it into the full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // The absence of a required view is reported as a NullPointerException whose message ends
        // with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NougatCustomNotificationRetractedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NougatCustomNotificationRetractedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nougat_custom_notification_retracted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
