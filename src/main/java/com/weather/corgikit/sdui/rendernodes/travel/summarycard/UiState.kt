/*
 * Holds a summary card's display state. Every field has a default, so a no-argument instance has
 * no airport, no trip, no alert and is not a past trip.
 */
package com.weather.corgikit.sdui.rendernodes.travel.summarycard

import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel

data class UiState(
    val selectedAirportGeocode: String = "",
    val airport: AirportModel? = null,
    val trip: TripDetailsModel? = null,
    val isPastTrip: Boolean = false,
    val hasAlert: Boolean = false,
    val alertMessage: String? = null,
    val alertDuration: String? = null
)
