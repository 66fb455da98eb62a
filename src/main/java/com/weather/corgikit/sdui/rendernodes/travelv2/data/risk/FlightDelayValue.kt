/*
 * Holds one flight delay as string keys, optional hours and minutes, and a required total in
 * minutes.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

data class FlightDelayValue(
    val valueKey: String,
    val hours: Int?,
    val minutes: Int?,
    val spokenValueKey: String,
    val totalMinutes: Int
)
