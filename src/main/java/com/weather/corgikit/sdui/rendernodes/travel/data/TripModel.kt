/*
 * Describes a trip as a departure, optional layover stops and an arrival, plus an id that defaults
 * to zero.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripModel(
    val id: Long = 0L,
    val departure: FlightDestinationModel,
    val layover: List<FlightDestinationModel>? = null,
    val arrival: FlightDestinationModel,
)
