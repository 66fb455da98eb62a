package com.weather.Weather.locations.adapters.policy

import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * Every listed location can be selected.
 */
class AllLocationsLocationSelectablePolicy : LocationSelectablePolicy {
    override fun isSelectable(location: ReadonlySavedLocation): Boolean = true
}
