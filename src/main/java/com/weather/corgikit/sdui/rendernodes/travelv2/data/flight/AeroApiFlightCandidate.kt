package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Instant

/** The ICAO airport code, preferring `code_icao`, falling back to the top-level `code`. */
public fun AeroApiFlightAirport?.icaoCode(): String? =
    this?.codeIcao?.takeIf { it.isNotBlank() }
        ?: this?.code?.takeIf { it.isNotBlank() }

/**
 * The live arrival instant for this flight: `actual_in` when present, else
 * `estimated_in`, or null. Passed as the endpoint's **live** arrival; the
 * endpoint's scheduled time is left untouched.
 */
public fun AeroApiFlight.liveArrivalInstant(): Instant? =
  (actualIn ?: estimatedIn)?.toInstantOrNull()

/**
 * Live departure: `actual_out` when present, else `estimated_out`. Passed as the
 * endpoint's **live** departure; the scheduled departure is left untouched.
 */
public fun AeroApiFlight.liveDepartureInstant(): Instant? =
  (actualOut ?: estimatedOut)?.toInstantOrNull()

/**
 * Map this raw FlightAware flight into a candidate, or null if it is cancelled or
 * has neither a departure nor an arrival time. Each endpoint carries its airport
 * identity, its scheduled time and the raw live instant.
 *
 * @param timeZoneLookup resolves an ICAO id to its IANA zone when AeroAPI's `timezone` is absent.
 */
public fun AeroApiFlight.toCandidate(timeZoneLookup: (String) -> String?): TravelFlightCandidate? {
  // Only an explicit true drops the flight. A null counts as not cancelled.
  if (cancelled == true) return null

  // Scheduled is tried first, then estimated, then actual gate, then runway time. A string that
  // fails to parse is skipped, not fatal.
  val departureInstant = sequenceOf(scheduledOut, estimatedOut, actualOut, actualOff)
    .firstNotNullOfOrNull { it?.toInstantOrNull() }
  val arrivalInstant = sequenceOf(scheduledIn, estimatedIn, actualIn, actualOn)
    .firstNotNullOfOrNull { it?.toInstantOrNull() }
  // One side may still be null. The candidate is dropped only when both are.
  if (departureInstant == null && arrivalInstant == null) return null

  // The scheduled slot comes from the fallback chain above. Live is then overwritten with actual
  // or estimated times only.
  return TravelFlightCandidate(
    departure = origin.toEndpoint(departureInstant, timeZoneLookup).copy(live = liveDepartureInstant()),
    arrival = destination.toEndpoint(arrivalInstant, timeZoneLookup).copy(live = liveArrivalInstant()),
    identIcao = identIcao,
    faFlightId = faFlightId,
    null,
    null,
  )
}

private fun AeroApiFlightAirport?.toEndpoint(
  scheduled: Instant?,
  timeZoneLookup: (String) -> String?,
): TravelFlightEndpoint {
  val icao = icaoCode()
  return TravelFlightEndpoint(
    this?.codeIata,
    icao,
    this?.name,
    this?.timezone?.takeIf { it.isNotBlank() } ?: icao?.let(timeZoneLookup),
    scheduled,
  )
}

/**
 * Instant.parse needs ISO-8601 text with a Z or offset. Anything else yields null.
 */
private fun String.toInstantOrNull(): Instant? = runCatching { Instant.parse(this) }.getOrNull()

/**
 * Refresh each candidate's live departure and arrival instants from the fetched
 * flight it covers, WITHOUT ever adding, removing, or reordering candidates.
 *
 * Cancelled flights are ignored. A flight is matched by its FlightAware id, else
 * by the leg's departure and arrival airports plus its exact scheduled departure
 * time. A leg with no match keeps its candidate unchanged.
 */
public fun List<TravelFlightCandidate>.withLiveTimes(
  flights: List<AeroApiFlight>,
): List<TravelFlightCandidate> {
  // Filtering once here means cancelled flights can never be matched below.
  val usable = flights.filter { it.cancelled != true }
  return map { candidate ->
    val match = usable.firstOrNull { flight ->
        flight.faFlightId != null && flight.faFlightId == candidate.faFlightId
      }
      ?: usable.firstOrNull { flight ->
        val depIcao = candidate.departure.icao
        val arrIcao = candidate.arrival.icao
        val scheduled = candidate.departure.scheduled
        depIcao != null && arrIcao != null && scheduled != null &&
          flight.origin.icaoCode() == depIcao && flight.destination.icaoCode() == arrIcao &&
          flight.scheduledOut?.toInstantOrNull() == scheduled
      }
    // On a match, live is replaced even when the flight has no live times, so earlier live values
    // can become null.
    if (match == null) candidate
    else candidate.copy(
      departure = candidate.departure.copy(live = match.liveDepartureInstant()),
      arrival = candidate.arrival.copy(live = match.liveArrivalInstant()),
    )
  }
}
