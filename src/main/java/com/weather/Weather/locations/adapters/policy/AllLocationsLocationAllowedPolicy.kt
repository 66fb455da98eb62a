package com.weather.Weather.locations.adapters.policy

import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * Lists every saved location.
 */
class AllLocationsLocationAllowedPolicy : LocationAllowedPolicy {
    override fun isAllowed(location: ReadonlySavedLocation): Boolean = true
}
