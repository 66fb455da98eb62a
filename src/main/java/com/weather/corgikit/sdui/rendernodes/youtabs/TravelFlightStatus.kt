/*
 * Pairs a flight status value with an optional label, a tone, and an optional description that
 * defaults to null.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

data class TravelFlightStatus(
    val label: String?,
    val value: String,
    val tone: TravelFlightStatusTone,
    val valueContentDescription: String? = null,
)
