/*
 * Pairs a string id with a string label, compared and copied by value as a data class.
 */
package com.weather.corgikit.sdui.rendernodes.routines

internal data class WeatherDataPointItem(
    val id: String,
    val label: String
)
