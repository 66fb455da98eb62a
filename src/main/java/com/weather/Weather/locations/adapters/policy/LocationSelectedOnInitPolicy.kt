package com.weather.Weather.locations.adapters.policy

import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * Which locations a location list shows selected when it is built.
 */
fun interface LocationSelectedOnInitPolicy {
    fun isSelected(location: ReadonlySavedLocation): Boolean
}
