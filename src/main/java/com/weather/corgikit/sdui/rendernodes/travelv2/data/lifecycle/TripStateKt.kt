package com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import java.time.Instant
import java.time.OffsetDateTime

// ===== Multi-leg / multi-airport helpers =====================================

/** Outbound legs first, then the legs of every other journey in order. */
fun Trip.orderedLegs(): List<Leg> {
    // Reference check (!==) keeps the outbound legs from being added twice, even when another
    // journey is equal to it.
    val outbound = outboundJourney()
    return buildList {
        if (outbound != null) addAll(outbound.legs)
        journeys.forEach { if (it !== outbound) addAll(it.legs) }
    }
}

/**
 * With no OUTBOUND label, the first journey counts as outbound.
 */
fun Trip.outboundJourney(): Journey? =
    journeys.firstOrNull { it.label == JourneyLabel.OUTBOUND } ?: journeys.firstOrNull()

fun Trip.returnJourney(): Journey? =
    journeys.firstOrNull { it.label == JourneyLabel.RETURN }

/**
 * One-way trips end on the outbound journey.
 */
fun Trip.finalJourney(): Journey? = returnJourney() ?: outboundJourney()

fun Trip.departureLeg(): Leg? = outboundJourney()?.legs?.firstOrNull()

fun Trip.finalArrivalLeg(): Leg? {
    val finalJourney = finalJourney()
    val lastOnFinal = finalJourney?.legs?.lastOrNull()
    // If the final journey has no legs, fall back to the outbound journey's last leg.
    return lastOnFinal ?: outboundJourney()?.legs?.lastOrNull()
}

fun Trip.legAt(index: Int): Leg? = orderedLegs().getOrNull(index)

/**
 * Counts legs across all journeys, so a round trip with one leg each way is multi-flight but has
 * no layover.
 */
fun Trip.isMultiFlight(): Boolean = journeys.sumOf { it.legs.size } > 1

fun Trip.hasLayover(): Boolean = journeys.any { it.legs.size > 1 }

fun Trip.isRoundTrip(): Boolean = returnJourney() != null

/** Outbound legs after the first — empty for single-leg one-way trips. */
fun Trip.connectingLegs(): List<Leg> = outboundJourney()?.legs.orEmpty().drop(1)

// ===== Instant parsing =======================================================

fun String.toInstantOrNull(): Instant? = runCatching { OffsetDateTime.parse(this).toInstant() }.getOrNull()

/**
 * Null when the date is absent or has no UTC offset, because OffsetDateTime parsing requires one.
 */
fun Trip.departureInstant(): Instant? = departureLeg()?.departureDate?.toInstantOrNull()

fun Trip.finalArrivalInstant(): Instant? = finalArrivalLeg()?.arrivalDate?.toInstantOrNull()

// ===== Live timing ===========================================================
//
// Prefer the flight-status times for a leg (keyed by leg id) when present,
// falling back to the trip's own departure/arrival dates.

internal fun Leg.status(statuses: Map<String, TravelFlightStatus>): TravelFlightStatus? =
    id?.let { statuses[it] }

/**
 * Best-known departure instant: the live departure of the first leg's status
 * when present, else the trip's departure date.
 */
internal fun Trip.liveDepartureInstant(statuses: Map<String, TravelFlightStatus>): Instant? =
    departureLeg()
        ?.let { it.status(statuses)?.liveDeparture }
        ?: departureInstant()

/**
 * Best-known final-arrival instant: the final leg status' live arrival, else its
 * scheduled arrival, else the trip's arrival date.
 */
internal fun Trip.liveFinalArrivalInstant(statuses: Map<String, TravelFlightStatus>): Instant? =
    finalArrivalLeg()
        ?.let { it.status(statuses)?.let { fs -> fs.liveArrival ?: fs.scheduledArrival } }
        ?: finalArrivalInstant()
