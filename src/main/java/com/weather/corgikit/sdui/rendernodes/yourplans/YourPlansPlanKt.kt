/*
 * Builds flight plans from the agenda items that tripAgendaItems produces. Each item is matched to
 * its trip by id, then to the outbound or return journey, then to the leg at its index. Items that
 * cannot be resolved this way are dropped.
 */
@file:JvmName("YourPlansPlanKt")

package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.outboundJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.flightArrivalOrNull
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaDetails
import com.weather.corgikit.sdui.rendernodes.youtabs.tripAgendaItems
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import java.time.Instant
import java.time.ZoneId

private fun legFor(trip: Trip, data: TripAgendaData): Leg? {
    // Return items use the first journey labelled RETURN, and all other items use the trip's
    // outbound journey.
    val journey = if (data.isReturn) {
        trip.journeys.firstOrNull { it.label == JourneyLabel.RETURN }
    } else {
        trip.outboundJourney()
    }

    // A missing journey or an out-of-range leg index yields null, so that item is skipped.
    return journey?.legs?.getOrNull(data.legIndex)
}

/** Maps the trips' agenda items to flight plans, skipping items without a matching trip, leg or departure time. */
fun List<Trip>.yourPlansFlights(
    zoneId: ZoneId,
    details: TripAgendaDetails,
    detailsPending: Boolean,
    now: Instant,
): List<YourPlansPlan.Flight> {
    // If two trips share an id, associateBy keeps the last one.
    val tripsById = associateBy { it.id }

    return tripAgendaItems(
        zoneId = zoneId,
        details = details,
        detailsPending = detailsPending,
        now = now,
    ).mapNotNull { item ->
        val trip = tripsById[item.data.tripId] ?: return@mapNotNull null
        val leg = legFor(trip, item.data) ?: return@mapNotNull null
        val departure = leg.departureDate.toInstantOrNull() ?: return@mapNotNull null
        // When this arrival is null, Flight.of ends the display window on the departure's local
        // day.
        val arrival = flightArrivalOrNull(departure, leg.arrivalDate.toInstantOrNull())

        YourPlansPlan.Flight.of(item.data, departure, arrival, zoneId)
    }
}
