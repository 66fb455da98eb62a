package com.weather.Weather.alertcenter.main

import androidx.fragment.app.Fragment
import com.weather.Weather.R
import com.weather.Weather.alertcenter.FollowMeAlertSettingsFragment
import com.weather.Weather.alertcenter.FollowMeAlertType
import com.weather.Weather.alertcenter.SeasonallyContextualStringLookup
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.permissions.LocationPermissionRequester

/**
 * The settings screen of each alert product ([getFragmentFactory] picks the entry of a product).
 * The products that follow the device's location (real-time rain, lightning, change ahead, flu,
 * location updates) have their own follow-me settings screen; the tree holds no screen of its own
 * for the others, so they open the alert center's list of alerts, where each is switched on or off.
 */
enum class AlertFragmentFactory {
    PRODUCT_REAL_TIME_RAIN {
        override fun getFragment(contextualStringLookup: SeasonallyContextualStringLookup, locationPermissionRequester: LocationPermissionRequester): Fragment =
            followMe(FollowMeAlertType.REAL_TIME_RAIN, contextualStringLookup.realTimeRainSnowAlertStringId, BeaconAttributeValue.REALTIME_RAIN_SNOW_ALERT, locationPermissionRequester)
    },
    PRODUCT_LIGHTNING_STRIKES {
        override fun getFragment(contextualStringLookup: SeasonallyContextualStringLookup, locationPermissionRequester: LocationPermissionRequester): Fragment =
            followMe(FollowMeAlertType.LIGHTNING_STRIKES, R.string.settings_lightning_alert, BeaconAttributeValue.LIGHTNING_STRIKE_ALERT, locationPermissionRequester)
    },
    PRODUCT_FLUX {
        override fun getFragment(contextualStringLookup: SeasonallyContextualStringLookup, locationPermissionRequester: LocationPermissionRequester): Fragment =
            followMe(FollowMeAlertType.FLUX, R.string.settings_change_ahead_alert, BeaconAttributeValue.CHANGE_AHEAD_ALERT, locationPermissionRequester)
    },
    PRODUCT_FLU {
        override fun getFragment(contextualStringLookup: SeasonallyContextualStringLookup, locationPermissionRequester: LocationPermissionRequester): Fragment =
            followMe(FollowMeAlertType.FLU, R.string.settings_flu_risk_alerts, BeaconAttributeValue.FLU_RISK_ALERT, locationPermissionRequester)
    },
    PRODUCT_LOCATION_ALERTS {
        override fun getFragment(contextualStringLookup: SeasonallyContextualStringLookup, locationPermissionRequester: LocationPermissionRequester): Fragment =
            followMe(FollowMeAlertType.LOCATION_UPDATES, R.string.settings_location_alert, BeaconAttributeValue.LOCATION_UPDATES_ALERT, locationPermissionRequester)
    },
    PRODUCT_NATIONAL_WEATHER_SERVICE,
    PRODUCT_RAINSNOW,
    PRODUCT_POLLEN,
    PRODUCT_BREAKINGNEWS,
    PRODUCT_DAILY_DIGEST,
    TOP_STORIES,
    SIGNIFICANT_WEATHER_FORECAST,
    PRODUCT_MARKETING_ALERTS;

    /** The product's settings screen; by default the alert center's list of alerts. */
    open fun getFragment(contextualStringLookup: SeasonallyContextualStringLookup, locationPermissionRequester: LocationPermissionRequester): Fragment =
        ManageAlertsFragment()

    protected fun followMe(type: FollowMeAlertType, titleStringId: Int, alertName: BeaconAttributeValue, locationPermissionRequester: LocationPermissionRequester): Fragment =
        FollowMeAlertSettingsFragment(
            followMeAlertType = type,
            titleStringId = titleStringId,
            pageId = BeaconAttributeValue.REALTIME_RAIN_SNOW_NOTIFICATIONS_PAGE,
            alertName = alertName,
            locationPermissionRequester = locationPermissionRequester
        )
}
