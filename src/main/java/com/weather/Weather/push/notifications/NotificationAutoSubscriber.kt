/*
 * Turns on default alert subscriptions for a fresh install when the privacy regime is not
 * restricted. Breaking-news alerts are always enabled in that case. Follow-me location alerts are
 * enabled only when location services are on, background location permission is granted, a
 * follow-me location exists and auto-subscription has not already run. Preference writes,
 * follow-me notification flags and beacon attributes are set together. After that, a sync is
 * flagged and the alert-set beacon is sent.
 */
package com.weather.Weather.push.notifications

import android.content.Context
import com.weather.Weather.analytics.LocalyticsAttributeValues
import com.weather.Weather.beacons.BeaconAttributeKey
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.push.ClassicAlertServiceManager
import com.weather.Weather.push.Flux
import com.weather.Weather.push.FluxAlertProvider
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.FollowMe
import com.weather.privacy.manager.PrivacyManager
import com.weather.util.lbs.LbsUtil
import com.weather.util.prefs.PrefsStorage
import com.weather.util.prefs.TwcPrefs
import javax.inject.Inject
import javax.inject.Named

class NotificationAutoSubscriber @Inject
constructor(val followMe: FollowMe, val context: Context, val twcPrefs: PrefsStorage<TwcPrefs.Keys>, @Named(value = "Beacons.Alert Set") val alertSetEvent: Event, beaconService: BeaconService, beaconState: BeaconState, val lbsUtil: LbsUtil, val privacyManager: PrivacyManager) {

    var beaconService: BeaconService
    var beaconState: BeaconState

    fun subscribe() {
        if (twcPrefs.getBoolean(TwcPrefs.Keys.NEW_INSTALL, false) && !privacyManager.isRegimeRestricted) {
            twcPrefs.putBoolean(TwcPrefs.Keys.BREAKING_NEWS_ALERTS, true)
            beaconState.set(BeaconAttributeKey.BREAKING_NEWS_ALERT_ENABLED_STATE, LocalyticsAttributeValues.LocalyticsAttributeValue.ON.value)
            // All five conditions must hold. AUTO_SUBSCRIBE_FOLLOW_ME_ALERT defaults to true and
            // is cleared on the next line, so later calls skip this branch.
            if (twcPrefs.getBoolean(TwcPrefs.Keys.USE_LBS, false) && twcPrefs.getBoolean(TwcPrefs.Keys.AUTO_SUBSCRIBE_FOLLOW_ME_ALERT, true) && lbsUtil.isBackgroundLocationPermissionsGranted() && followMe.getLocation() != null) {
                twcPrefs.putBoolean(TwcPrefs.Keys.AUTO_SUBSCRIBE_FOLLOW_ME_ALERT, false)
                twcPrefs.putBoolean(TwcPrefs.Keys.LOCATION_ALERTS, true)
                twcPrefs.putBoolean(TwcPrefs.Keys.REAL_TIME_RAIN_ALERTS, true)
                followMe.setNotification(AlertType.REAL_TIME_RAIN, true)
                twcPrefs.putBoolean(TwcPrefs.Keys.SEVERE_ALERTS, true)
                followMe.setNotification(AlertType.SEVERE, true)
                val fluxConfig = FluxAlertProvider.create()
                // The Flux preference follows the feature flag. Tonight and tomorrow are each
                // enabled only if their config entry exists and is enabled, and a missing or
                // disabled config turns all three off.
                if (fluxConfig != null && fluxConfig.isFeatureEnabled) {
                    twcPrefs.putBoolean(TwcPrefs.Keys.FLUX_ALERT, true)
                    val fluxTonight: Flux? = fluxConfig.getFluxTonight()
                    val fluxTommorrow: Flux? = fluxConfig.getFluxTomorrow()
                    followMe.setNotification(AlertType.FLUX_TONIGHT, fluxTonight != null && fluxTonight.isEnable)
                    followMe.setNotification(AlertType.FLUX_TOMORROW, fluxTommorrow != null && fluxTommorrow.isEnable)
                } else {
                    twcPrefs.putBoolean(TwcPrefs.Keys.FLUX_ALERT, false)
                    followMe.setNotification(AlertType.FLUX_TONIGHT, false)
                    followMe.setNotification(AlertType.FLUX_TOMORROW, false)
                }
                beaconState.set(BeaconAttributeKey.REAL_TIME_RAIN_ALERTS_ENABLED_STATE, LocalyticsAttributeValues.LocalyticsAttributeValue.ON.value)
                beaconState.set(BeaconAttributeKey.SEVERE_GOVT_ALERTS_ENABLED_STATE, LocalyticsAttributeValues.LocalyticsAttributeValue.ON.value)
                beaconState.set(BeaconAttributeKey.ALERT_SET_LOCATION, "auto-subscribed")
            }
            // Runs on every new-install subscribe, whether or not follow-me alerts were set, so
            // the alert service is marked for sync and the beacon reports the new state.
            ClassicAlertServiceManager.getInstance().setNeedsSync(true)
            beaconService.sendBeacons(alertSetEvent)
        }
    }

    // Copies the two constructor parameters into the mutable properties, which have no initializer
    // of their own.
    init {
        this.beaconService = beaconService
        this.beaconState = beaconState
    }
}
