package com.weather.Weather.locations.adapters.policy

import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * The list starts with nothing selected.
 */
class NoLocationLocationSelectedOnInitPolicy : LocationSelectedOnInitPolicy {
    override fun isSelected(location: ReadonlySavedLocation): Boolean = false
}
