package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatusRefresher
import com.weather.upsx.model.Trip

/**
 * Backfills the leg's flight status via
 * [TravelFlightStatusRefresher.backfillLeg].
 */
suspend fun backfillFlightLeg(
    refresher: TravelFlightStatusRefresher,
    trip: Trip,
    legId: String,
): TravelFlightStatus? = refresher.backfillLeg(trip, legId)
