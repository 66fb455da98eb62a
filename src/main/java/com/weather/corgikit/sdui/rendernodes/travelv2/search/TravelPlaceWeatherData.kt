/*
 * Weather display fields for one travel place; every field is optional and defaults to null.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search

data class TravelPlaceWeatherData(
    val locationName: String? = null,
    val temperature: String? = null,
    val highLow: String? = null,
    val time: String? = null,
    val conditionIcon: Int? = null,
)
