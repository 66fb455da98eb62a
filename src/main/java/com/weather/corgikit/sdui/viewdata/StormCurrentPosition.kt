/*
 * Holds a storm's current position, pressure, winds and heading as read from JSON, and infers the
 * unit system of the minimum pressure from its size.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.corgikit.context.AppState

@JsonClass(generateAdapter = true)
data class StormCurrentPosition(
    val lat: Double?,
    val lon: Double?,
    @Json(name = "storm_type")
    val stormType: String?,
    @Json(name = "min_pressure")
    val minPressure: Double?,
    @Json(name = "max_sustained_wind")
    val maxSustainedWind: Long?,
    @Json(name = "wind_gust")
    val windGust: Long?,
    val heading: Heading?
) {

    // Pressure values below 100 are taken as inches of mercury, higher ones as millibars.
    val pressureUnits = minPressure?.let {
        // For example, 29.5 gives Imperial and 985.0 gives Metric, while a null minPressure leaves
        // pressureUnits null.
        if (it < 100.0) AppState.UnitSystem.Imperial else AppState.UnitSystem.Metric
    }
}
