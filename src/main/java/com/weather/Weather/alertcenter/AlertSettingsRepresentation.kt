package com.weather.Weather.alertcenter

import com.weather.Weather.push.AugmentedAlertProductType

/**
 * One row of the alert settings lists: the alert product, its title and description as shown, and
 * whether the alert is on. Rows are compared by all four values.
 */
data class AlertSettingsRepresentation(
    val type: AugmentedAlertProductType,
    val title: String,
    val description: String,
    val isEnabled: Boolean,
)
