package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelTripRiskLookup
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaRisk
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import java.time.Instant

/**
 * Resolves trip-agenda risks via [TravelTripRiskLookup.forTrips], yielding a
 * function from a [Leg] to its [TripAgendaRisk].
 */
suspend fun tripRisks(
    lookup: TravelTripRiskLookup,
    trips: List<Trip>,
    now: Instant,
    capacityByStateCode: Map<String, String>,
): (Leg) -> TripAgendaRisk? = lookup.forTrips(trips, now, capacityByStateCode)
