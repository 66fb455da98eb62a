package com.weather.Weather.locations.adapters.policy

import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * Which of the listed locations the user can select (the others are shown disabled).
 */
fun interface LocationSelectablePolicy {
    fun isSelectable(location: ReadonlySavedLocation): Boolean
}
