/*
 * Builds agenda details for a list of trips by passing the whole list to the trip card details
 * lookup in one call.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelTripCardDetailsLookup
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaDetails
import com.weather.upsx.model.Trip

internal class TripAgendaDetailsLookup(private val lookup: TravelTripCardDetailsLookup) {
    suspend operator fun invoke(trips: List<Trip>): TripAgendaDetails = lookup.forTrips(trips)
}
