/*
 * Builds the rows for the notification settings screens, one row per alert product, each with a
 * localized title and description and an on/off state taken from the account's current UPSX
 * notification subscriptions. Each public build method makes a fresh AlertBuilder over the given
 * notifications, adds rows in display order, and returns the list it built. In the main list,
 * which rows appear depends on remote config, Airlock flags and the device locale. Dependencies
 * are injected in init, before any build method can run. The main-list builder may also delete the
 * account's flu subscriptions as a side effect.
 */
package com.weather.Weather.alertcenter

import androidx.annotation.StringRes

import com.weather.Weather.R
import com.weather.Weather.airlock.AirlockFeature
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.notifications.location.LocationAlertNotifier
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.push.AugmentedAlertProductType.*
import com.weather.Weather.push.FluxAlertProvider
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.config.ConfigProvider
import com.weather.util.android.StringLookup
import com.weather.util.device.LocaleUtil
import com.weather.util.lbs.LbsUtil

import javax.inject.Inject

class BasicAlertListBuilder(private val stringLookup: StringLookup) : AlertListBuilder {

    companion object {
        const val TAG = "BasicAlertListBuilder"
    }

    @Inject
    lateinit var alertListConfig: AlertListConfig

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var contextualStringLookup: SeasonallyContextualStringLookup

    init {
        // Fills the lateinit fields; reading any of them before this injection would throw
        // UninitializedPropertyAccessException.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    /**
     * Rows appear in the order of the add calls below; isLocationPrivacyPolicyExempt only gates
     * the location alerts row.
     */
    override fun buildMyAlertsScreenList(notificationData: List<UpsxNotification>, isLocationPrivacyPolicyExempt: Boolean) : List<AlertSettingsRepresentation> {
        val builder = AlertBuilder(notificationData, stringLookup)
        if (configProvider.notifications.dailyDigestConfig.isEnabled) {
            builder.add(DAILY_DIGEST, R.string.notification_daily_digest_title, R.string.notification_daily_digest_description_corrected)
        }

        val flu = PRODUCT_FLU
        // The flu row needs both the config feature and the Airlock flag; with config on but the
        // flag off there is no row and no deletion, and deletion only runs when config is off and
        // a flu subscription is still enabled.
        if (alertListConfig.isFeatureEnabled(flu)) {
            if (AirlockFeature("Notifications.Show Flu Toggle").isOn) {
                builder.add(flu, R.string.notification_settings_flu_risk_notification_title, R.string.notification_settings_flu_risk_notification_description, lbsSensitive = true)
            }
        } else if (builder.isTypeEnabled(flu)) {
            // The flu feature is off: drop any remaining flu subscriptions from the account
            Upsx.withLoggedInDeviceAccount { it.deleteNotificationsOfType(flu.upsxAlertType) }
        }

        builder.add(SIGNIFICANT_WEATHER_FORECAST, R.string.significant_weather_alert_title, R.string.significant_weather_alert_description)

        val fluxAlertConfig = FluxAlertProvider.create()
        // create() may return null, and comparing with true treats that the same as a disabled
        // feature.
        if (fluxAlertConfig?.isFeatureEnabled == true) {
            builder.add(PRODUCT_FLUX, R.string.flux_alert_title, R.string.flux_alert_description)
        }
        if (configProvider.notifications.realTimeRainConfig.isEnabled) {
            // Marked lbsSensitive, so this toggle shows off whenever location services are
            // unavailable, even if the subscription is enabled.
            builder.add(PRODUCT_REAL_TIME_RAIN, contextualStringLookup.realTimeRainSnowAlertStringId, R.string.notification_settings_realtime_rain_description, lbsSensitive = true)
        }
        // US devices get the full product set; elsewhere severe alerts depend on locale support,
        // rain/snow is always added and pollen is added only for Great Britain.
        if (LocaleUtil.isUs()) {
            builder.add(PRODUCT_LIGHTNING_STRIKES, R.string.notification_settings_lightning_title, R.string.notification_settings_lightning_description)
            builder.add(PRODUCT_NATIONAL_WEATHER_SERVICE, R.string.national_weather_service, R.string.notification_settings_severe_description)
            builder.add(PRODUCT_BREAKINGNEWS, R.string.breaking_news_activity_label, R.string.notifications_breakingnews_description)
            builder.add(PRODUCT_RAINSNOW, contextualStringLookup.dailyRainSnowAlertStringId, R.string.notification_settings_rain_snow_description)
            builder.add(PRODUCT_POLLEN, R.string.notification_settings_pollen_title, R.string.notification_settings_pollen_description)
            if (LocationAlertNotifier.isLocationAlertFeatureOn && isLocationPrivacyPolicyExempt) {
                builder.add(PRODUCT_LOCATION_ALERTS, R.string.notification_location_alert_title, R.string.notification_location_alert_description)
            }
            if (AirlockFeature("Notifications.Product and Marketing News").isOn) {
                builder.add(PRODUCT_MARKETING_ALERTS, R.string.notification_marketing_title, R.string.notification_marketing_description)
            }
        } else {
            if (LocaleUtil.supportsSevereAlerts()) {
                builder.add(PRODUCT_NATIONAL_WEATHER_SERVICE, R.string.national_weather_service, R.string.notification_settings_severe_description)
            }
            builder.add(PRODUCT_RAINSNOW, contextualStringLookup.dailyRainSnowAlertStringId, R.string.notification_settings_rain_snow_description)
            if (LocaleUtil.isGb()) {
                builder.add(PRODUCT_POLLEN, R.string.notification_settings_pollen_title, R.string.notification_settings_pollen_description)
            }
        }

        // Added after every branch, so top stories is always the last row.
        builder.add(TOP_STORIES, R.string.notification_channel_group_name_top_stories, R.string.notification_additional_message_options_summary)


        // The builder's mutable list is returned directly under the read-only List type.
        return builder.alertSettingsList
    }

    /**
     * Always the same eight rows in this order, with no config, flag or locale gating.
     */
    override fun buildSignificantWeatherAlertsList(notificationData: List<UpsxNotification>): List<AlertSettingsRepresentation> {
        val builder = AlertBuilder(notificationData, stringLookup)
        builder.add(HEAVY_RAIN, R.string.significant_weather_heavy_rain_title, R.string.significant_weather_heavy_rain_description)
        builder.add(THUNDERSTORM, R.string.significant_weather_thunderstorm_title, R.string.significant_weather_thunderstorm_description)
        builder.add(EXTREME_HEAT, R.string.significant_weather_extreme_heat_title, R.string.significant_weather_extreme_heat_description)
        builder.add(HIGH_WIND, R.string.significant_weather_high_wind_title, R.string.significant_weather_high_wind_description)
        builder.add(DENSE_FOG, R.string.significant_weather_dense_fog_title, R.string.significant_weather_dense_fog_description)
        builder.add(EXTREME_COLD, R.string.significant_weather_extreme_cold_title, R.string.significant_weather_extreme_cold_description)
        builder.add(HEAVY_SNOWFALL, R.string.significant_weather_heavy_snowfall_title, R.string.significant_weather_heavy_snowfall_description)
        builder.add(ICE, R.string.significant_weather_ice_title, R.string.significant_weather_ice_description)

        return builder.alertSettingsList
    }

    /**
     * Always four rows, with no gating.
     */
    override fun buildAdditionalMessageOptionsAlertsList(notificationData: List<UpsxNotification>): List<AlertSettingsRepresentation> {
        val builder = AlertBuilder(notificationData, stringLookup)
        builder.add(LOCAL_WEATHER, R.string.local_weather_title, R.string.local_weather_description)
        builder.add(SEASONAL_OUTLOOK, R.string.seasonal_outlook_title, R.string.seasonal_outlook_description)
        builder.add(WEATHER_ENTERTAINMENT, R.string.weather_entertainment_title, R.string.weather_entertainment_description)
        builder.add(APP_ENHANCEMENTS, R.string.app_enhancements_title, R.string.app_enhancements_description)
        return builder.alertSettingsList
    }

    /**
     * One instance per build call; it holds the subscriptions and collects rows in the order add
     * is called.
     */
    private class AlertBuilder(private val notificationList: List<UpsxNotification>, private val stringLookup: StringLookup) {
        /**
         * Read once when the builder is created, so every lbsSensitive row in one list sees the
         * same value.
         */
        val lbsAvailable = LbsUtil.getInstance().isLbsEnabledForDevice
        val alertSettingsList: MutableList<AlertSettingsRepresentation> = ArrayList()
        fun add(type: AugmentedAlertProductType, @StringRes title: Int, @StringRes desc: Int, lbsSensitive: Boolean = false) {
            // Enabled is (!lbsSensitive || lbsAvailable) && isTypeEnabled(type): for example,
            // real-time rain with an enabled subscription but location services off gives false,
            // while the same case for a row that is not lbsSensitive gives true.
            alertSettingsList.add(AlertSettingsRepresentation(type, stringLookup.getString(title), stringLookup.getString(desc), (!lbsSensitive || lbsAvailable) && isTypeEnabled(type)))
        }

        /**
         * Returns false for an empty subscription list in every branch, because any() finds
         * nothing to match.
         */
        fun isTypeEnabled(type: AugmentedAlertProductType): Boolean {
            return when (type) {
                // This row's state comes from the product's own type id.
                PRODUCT_NATIONAL_WEATHER_SERVICE -> notificationList.any { type.upsxAlertType.id == it.typeId && it.enabled }
                // This row represents a group, so any enabled subscription whose type id is in
                // G8_ALERT_IDS turns it on, even if the others in the group are off.
                SIGNIFICANT_WEATHER_FORECAST -> notificationList.any { UpsxAlertType.G8_ALERT_IDS.contains(it.typeId) && it.enabled }
                // Same group rule as above, using the top stories id set.
                TOP_STORIES -> notificationList.any { UpsxAlertType.TOP_STORIES_GROUP.contains(it.typeId) && it.enabled }
                else -> {
                    val id = type.upsxAlertType.id
                    // True when at least one subscription with this product's type id is enabled:
                    // for [(id, off), (id, on)], any() matches the second entry and returns true.
                    // With no enabled match, firstOrNull yields a disabled entry or null, and the
                    // elvis turns null into false.
                    notificationList.any { id == it.typeId && it.enabled } || notificationList.firstOrNull { id == it.typeId }?.enabled ?: false
                }
            }
        }
    }
}
