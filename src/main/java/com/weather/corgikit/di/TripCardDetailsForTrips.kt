package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelTripCardDetailsLookup
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaDetails
import com.weather.upsx.model.Trip

/**
 * Returns a reference to [TravelTripCardDetailsLookup.forTrips], which maps a
 * trip list to its [TripAgendaDetails].
 */
fun tripCardDetailsForTrips(lookup: TravelTripCardDetailsLookup): suspend (List<Trip>) -> TripAgendaDetails =
    lookup::forTrips
