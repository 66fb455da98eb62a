/*
 * Holds one trip's display values: forecast-window flag, optional date/time text and soonest leg.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

data class TripData(
    val isWithinForecastWindow: Boolean,
    val datetimeDisplay: String?,
    val timeDisplay: String?,
    val soonestLeg: String,
    val soonestLegFlight: String,
)
