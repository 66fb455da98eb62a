/*
 * Lets code that takes a plain suspend function get trip agenda details without depending on the
 * lookup type.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelTripCardDetailsLookup
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaDetails
import com.weather.upsx.model.Trip

/**
 * Adapts a [TravelTripCardDetailsLookup]'s `suspend forTrips(List<Trip>) : TripAgendaDetails`
 * call into the function type `suspend (List<Trip>) -> TripAgendaDetails`.
 */
internal class TripAgendaLookup(private val receiver: TravelTripCardDetailsLookup) : suspend (List<Trip>) -> TripAgendaDetails {
    /**
     * The trip list passes through untouched in a single call, so an empty list also goes straight
     * to `forTrips`.
     */
    override suspend fun invoke(trips: List<Trip>): TripAgendaDetails = receiver.forTrips(trips)
}
