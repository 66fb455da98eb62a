package com.weather.Weather.locations.adapters.policy

import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * Which saved locations a location list shows.
 */
fun interface LocationAllowedPolicy {
    fun isAllowed(location: ReadonlySavedLocation): Boolean
}
