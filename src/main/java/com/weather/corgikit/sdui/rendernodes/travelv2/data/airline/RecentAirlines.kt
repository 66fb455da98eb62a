/*
 * Holds a list of airlines, empty when none is given.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.airline

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentAirlines(
    val airlines: List<Airline> = emptyList(),
)
