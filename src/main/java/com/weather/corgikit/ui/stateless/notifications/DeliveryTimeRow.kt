package com.weather.corgikit.ui.stateless.notifications

/**
 * A single delivery time row: a label and its value.
 */
data class DeliveryTimeRow(val label: String, val value: String)
