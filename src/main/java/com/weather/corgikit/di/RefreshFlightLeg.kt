package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatusRefresher
import com.weather.upsx.model.Trip

/**
 * Fetches the latest flight status for one leg via
 * [TravelFlightStatusRefresher.refreshLeg].
 */
suspend fun refreshFlightLeg(
    refresher: TravelFlightStatusRefresher,
    trip: Trip,
    legId: String,
): TravelFlightStatus? = refresher.refreshLeg(trip, legId)
