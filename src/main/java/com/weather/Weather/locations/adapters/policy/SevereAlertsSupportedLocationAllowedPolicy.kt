package com.weather.Weather.locations.adapters.policy

import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * Lists the locations that severe (government-issued) alerts are offered for: places in the US,
 * as util.device.LocaleUtil offers severe alerts on US devices only.
 */
class SevereAlertsSupportedLocationAllowedPolicy : LocationAllowedPolicy {
    override fun isAllowed(location: ReadonlySavedLocation): Boolean =
        "US".equals(location.isoCountryCode, ignoreCase = true)
}
