package com.weather.Weather.locations.adapters.policy

import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * The list starts with the locations selected that have the [alertType] notification on.
 */
class AlertEnabledLocationSelectedOnInitPolicy(private val alertType: AlertType) : LocationSelectedOnInitPolicy {
    override fun isSelected(location: ReadonlySavedLocation): Boolean = location.hasAlert(alertType)
}
