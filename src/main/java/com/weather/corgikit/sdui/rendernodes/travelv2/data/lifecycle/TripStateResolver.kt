package com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.upsx.model.Trip
import com.weather.util.datetime.TimeProvider
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Resolves a [Trip] (+ optional flight statuses keyed by leg id) and "now" into a
 * [TripState].
 *
 * Rules (first match wins):
 *
 * 1. no trip                                                        → Preview
 * 2. no leg with flight details, or unknown departure/arrival       → UpcomingNoFlight
 * 3. final leg landed, or now >= final arrival                      → Arrived
 * 4. now >= departure                                               → ActiveArriving
 * 5. departure more than ACTIVE_DAYS away                           → UpcomingWithFlight
 * 6. otherwise                                                      → ActiveDeparting
 */
class TripStateResolver(
    private val timeProvider: TimeProvider,
) {
    private fun now(): Instant = Instant.ofEpochMilli(timeProvider.millis)

    /** Calendar days from today until departure, or null without a departure. */
    fun daysToDeparture(trip: Trip?, statuses: Map<String, TravelFlightStatus> = emptyMap()): Long? {
        // Calendar days in the provider's zone, not elapsed time: now 22:00, departure 01:00 the
        // next day gives 1. Negative once the departure day has passed.
        val departure = trip?.liveDepartureInstant(statuses) ?: return null
        val zone = timeProvider.zoneId
        val today = now().atZone(zone).toLocalDate()
        val depDay = departure.atZone(zone).toLocalDate()
        return ChronoUnit.DAYS.between(today, depDay)
    }

    fun resolve(
        trip: Trip?,
        statuses: Map<String, TravelFlightStatus> = emptyMap(),
    ): TripState {
        if (trip == null) {
            return TripState.Preview
        }
        // Need at least one leg with flight details to drive lifecycle timing.
        val hasFlight = trip.journeys.any { j -> j.legs.any { it.flightDetails != null } }
        if (!hasFlight) return TripState.UpcomingNoFlight

        // Flight details with missing or unparseable times still count as no flight.
        val departure = trip.liveDepartureInstant(statuses) ?: return TripState.UpcomingNoFlight
        val finalArrival = trip.liveFinalArrivalInstant(statuses) ?: return TripState.UpcomingNoFlight
        // Only the final leg's status decides landing; a missing status counts as not landed.
        val landed =
            trip.finalArrivalLeg()
                ?.let { it.status(statuses)?.hasLanded } == true
        val now = now()

        return when {
            // Landing or reaching the final arrival wins even if the departure still looks ahead.
            !landed && now < finalArrival -> when {
                now >= departure -> TripState.ActiveArriving
                // Strict comparison, so exactly 72 hours out is ActiveDeparting. Measured in
                // elapsed time, unlike daysToDeparture.
                Duration.between(now, departure) > Duration.ofDays(TripWindows.ACTIVE_DAYS) ->
                    TripState.UpcomingWithFlight
                else -> TripState.ActiveDeparting
            }
            else -> TripState.Arrived
        }
    }
}
