package com.weather.Weather.beacons

import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named

/**
 * Sends the alert-set beacon when the user turns an alert on or off: which alert, its new state
 * ("on"/"off") and where it was changed are set in [BeaconState] and the "Beacons.Alert Set" event
 * is sent with them.
 */
open class AlertsBeaconSender @Inject constructor(
    private val beaconService: BeaconService,
    private val beaconState: BeaconState,
    @Named("Beacons.Alert Set") private val alertSetEvent: Lazy<Event>,
) {

    open fun sendSubscriptionChangedBeacons(alertName: BeaconAttributeValue, isEnabled: Boolean, source: String) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_BEACON, "sendSubscriptionChangedBeacons: alert=%s, enabled=%s, source=%s", alertName, isEnabled, source)
        beaconState.set(BeaconAttributeKey.ALERT_SET_ALERT_NAME, alertName.value)
        beaconState.set(BeaconAttributeKey.ALERT_SET_ENABLED_STATE, if (isEnabled) ON else OFF)
        beaconState.set(BeaconAttributeKey.ALERT_SET_LOCATION, source)
        beaconService.sendBeacons(alertSetEvent.get())
    }

    private companion object {
        const val TAG = "AlertsBeaconSender"
        const val ON = "on"
        const val OFF = "off"
    }
}
