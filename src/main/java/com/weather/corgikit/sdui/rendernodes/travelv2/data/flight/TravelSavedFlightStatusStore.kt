package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Duration
import java.time.Instant

/**
 * A cancelled flight only counts as final once this long has passed since its scheduled departure.
 */
internal val CANCELLED_FINAL_AFTER: Duration = Duration.ofHours(12)

/**
 * How far back cached flight-status history is kept; the same as the flight-status search window's
 * start bound.
 */
internal val FLIGHT_STATUS_HISTORY_REACH: Duration = STATUS_START_BOUND

/**
 * Whether this briefing is known-final at [now], given its leg's [legDeparture]. A landed/arrived
 * flight is final; a cancelled one is final once [CANCELLED_FINAL_AFTER] has passed since its
 * scheduled departure (or [legDeparture] when that is unknown); anything else is not yet final.
 */
internal fun TravelFlightStatus.isFinalAt(legDeparture: Instant, now: Instant): Boolean = when {
    // Either landing time makes it final. This branch runs first, so a flight with a landing time
    // is final even when it is also flagged cancelled.
    actualLanding != null || actualArrival != null -> true
    // Not-before rather than after, so the exact cutoff instant already counts as final. For
    // example, a scheduled departure of 08:00 makes a cancellation final from 20:00 onward.
    // legDeparture is used only when scheduledDeparture is null.
    cancelled -> now.isBefore((scheduledDeparture ?: legDeparture).plus(CANCELLED_FINAL_AFTER)).not()
    else -> false
}

/** Converts the stored epoch-millis of a [SavedFlightStatus] into a typed [TravelFlightStatus]. */
internal fun SavedFlightStatus.toFlightStatus(): TravelFlightStatus = TravelFlightStatus(
    faFlightId = faFlightId,
    identIcao = identIcao,
    progressPercent = progressPercent,
    cancelled = cancelled,
    departureDelaySeconds = departureDelaySeconds,
    arrivalDelaySeconds = arrivalDelaySeconds,
    scheduledDeparture = scheduledDepartureMillis?.let(Instant::ofEpochMilli),
    estimatedDeparture = estimatedDepartureMillis?.let(Instant::ofEpochMilli),
    actualDeparture = actualDepartureMillis?.let(Instant::ofEpochMilli),
    actualTakeoff = actualTakeoffMillis?.let(Instant::ofEpochMilli),
    scheduledArrival = scheduledArrivalMillis?.let(Instant::ofEpochMilli),
    estimatedArrival = estimatedArrivalMillis?.let(Instant::ofEpochMilli),
    actualArrival = actualArrivalMillis?.let(Instant::ofEpochMilli),
    actualLanding = actualLandingMillis?.let(Instant::ofEpochMilli),
    departureGate = departureGate,
    arrivalGate = arrivalGate,
    filedAltitudeFt = filedAltitudeFt,
)

/** Flattens a [TravelFlightStatus] into the epoch-millis it is stored as, stamped with [fetchedAtMillis]. */
internal fun TravelFlightStatus.toSaved(fetchedAtMillis: Long): SavedFlightStatus = SavedFlightStatus(
    fetchedAtMillis = fetchedAtMillis,
    faFlightId = faFlightId,
    identIcao = identIcao,
    progressPercent = progressPercent,
    cancelled = cancelled,
    departureDelaySeconds = departureDelaySeconds,
    arrivalDelaySeconds = arrivalDelaySeconds,
    scheduledDepartureMillis = scheduledDeparture?.toEpochMilli(),
    estimatedDepartureMillis = estimatedDeparture?.toEpochMilli(),
    actualTakeoffMillis = actualTakeoff?.toEpochMilli(),
    actualDepartureMillis = actualDeparture?.toEpochMilli(),
    scheduledArrivalMillis = scheduledArrival?.toEpochMilli(),
    estimatedArrivalMillis = estimatedArrival?.toEpochMilli(),
    actualArrivalMillis = actualArrival?.toEpochMilli(),
    actualLandingMillis = actualLanding?.toEpochMilli(),
    departureGate = departureGate,
    arrivalGate = arrivalGate,
    filedAltitudeFt = filedAltitudeFt,
)
