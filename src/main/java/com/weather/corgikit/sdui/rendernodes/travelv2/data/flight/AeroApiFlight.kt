/*
 * Turns AeroApi flight records into departure and arrival instants, picks the record for a route,
 * and flattens it into a TravelFlightStatus. Each end's three times come from one source only: the
 * gate strings if any of them parses, otherwise the runway strings. Route selection matches both
 * airports by code and can rank the matches by distance from a target departure.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant

/** Instant-valued, junk-tolerant views over the ISO-8601 time fields, gate times preferred over runway times. */
internal fun AeroApiFlight.departureTimes(): AeroApiEndTimes = endTimes(
    gate = listOf(scheduledOut, estimatedOut, actualOut),
    runway = listOf(scheduledOff, estimatedOff, actualOff),
)

internal fun AeroApiFlight.arrivalTimes(): AeroApiEndTimes = endTimes(
    gate = listOf(scheduledIn, estimatedIn, actualIn),
    runway = listOf(scheduledOn, estimatedOn, actualOn),
)

/**
 * Best available instant for a flight's departure (the [AeroApiEndTimes] selection priority:
 * scheduled → estimated → actual, gate preferred over runway). Null when no usable
 * departure time is present.
 */
internal fun AeroApiFlight.departureInstantOrNull(): Instant? {
    val times = departureTimes()
    // A parsed scheduled time always wins, even over an actual time; estimated is used only when
    // scheduled is missing or unparseable.
    return times.scheduled ?: times.estimated ?: times.actual
}

/** Best available instant for a flight's arrival; mirror of [departureInstantOrNull]. */
internal fun AeroApiFlight.arrivalInstantOrNull(): Instant? {
    val times = arrivalTimes()
    return times.scheduled ?: times.estimated ?: times.actual
}

/**
 * Both lists are read by position as scheduled, estimated, actual, so callers must pass exactly
 * three entries in that order.
 */
private fun endTimes(gate: List<String?>, runway: List<String?>): AeroApiEndTimes {
    // All-or-nothing: never splice gate times with runway times.
    val gateTimes = gate.map { it?.parseInstantOrNull() }
    // Example: the gate has only a parseable scheduled time and every runway time parses; the
    // result is the gate's scheduled time with null estimated and actual, and no runway fill-in.
    val resolved = if (gateTimes.any { it != null }) gateTimes else {
        runway.map { it?.parseInstantOrNull() }
    }
    return AeroApiEndTimes(resolved[0], resolved[1], resolved[2])
}

/**
 * Uses the ICAO code, or the plain code when that is null or blank; a null airport or two blank
 * codes never match.
 */
private fun AeroApiFlightAirport?.matchesIcao(icao: String): Boolean {
    val token = this?.codeIcao?.takeIf { it.isNotBlank() }
        ?: this?.code?.takeIf { it.isNotBlank() }
        ?: return false
    return token.equals(icao, ignoreCase = true)
}

/** Parses an ISO-8601 instant; unparseable input yields null. */
private fun String.parseInstantOrNull(): Instant? = runCatching { Instant.parse(this) }.getOrNull()

/**
 * The distance is absolute, so earlier and later flights rank alike: with a 10:00 target, 09:30
 * (30 min) beats 11:00 (60 min).
 */
private fun AeroApiFlight.scheduledDistanceFrom(target: Instant): Duration =
    departureInstantOrNull()?.let { Duration.between(it, target).abs() }
        ?: Duration.ofDays(UNSCHEDULED_SORTS_LAST_DAYS) // unscheduled has no distance; sorts last, never throws

/**
 * Select the AeroApi flight for a route.
 *
 * With a [departure], prefer the record whose departure is closest to it; without one, the first
 * matching record is returned.
 */
internal fun List<AeroApiFlight>.selectByRoute(
    originIcao: String,
    destinationIcao: String,
    departure: Instant? = null,
): AeroApiFlight? {
    val matching = filter {
        it.origin.matchesIcao(originIcao) && it.destination.matchesIcao(destinationIcao)
    }
    if (departure == null) return matching.firstOrNull()

    // minByOrNull keeps the first of equal distances, so list order breaks ties; no matches gives
    // null.
    return matching
        .minByOrNull { it.scheduledDistanceFrom(departure) }
}

/** Flatten one AeroApi flight record into the leg's user-visible status. */
internal fun AeroApiFlight.toFlightStatus(): TravelFlightStatus {
    val departure = departureTimes()
    val arrival = arrivalTimes()
    // The runway actual fields read actualOff and actualOn directly, so they are set even when the
    // resolved times came from the gate.
    return TravelFlightStatus(
        faFlightId = faFlightId,
        identIcao = identIcao,
        progressPercent = progressPercent,
        cancelled = cancelled == true,
        departureDelaySeconds = departureDelay,
        arrivalDelaySeconds = arrivalDelay,
        scheduledDeparture = departure.scheduled,
        estimatedDeparture = departure.estimated,
        actualDeparture = departure.actual,
        actualTakeoff = actualOff?.parseInstantOrNull(),
        scheduledArrival = arrival.scheduled,
        estimatedArrival = arrival.estimated,
        actualArrival = arrival.actual,
        departureGate = gateOrigin,
        arrivalGate = gateDestination,
        filedAltitudeFt = filedAltitude?.times(FEET_PER_ALTITUDE_UNIT),
        actualLanding = actualOn?.parseInstantOrNull(),
    )
}

/**
 * filedAltitude is multiplied by this, so 350 becomes 35000 feet.
 */
private const val FEET_PER_ALTITUDE_UNIT = 100

/** Distance given to flights without a departure time so that any real flight sorts before them. */
private const val UNSCHEDULED_SORTS_LAST_DAYS = 3650L

/**
 * One flight record of an AeroApi flights response ([AeroApiFlightJsonAdapter] reads the snake_case
 * keys). Every field may be missing. Times are ISO-8601 strings; the runway times that the
 * adapter does not read (scheduled/estimated off and on) stay null, so the runway fallback rests
 * on the actual off/on times.
 */
@JsonClass(generateAdapter = true)
data class AeroApiFlight(
    val ident: String? = null,
    val identIcao: String? = null,
    val identIata: String? = null,
    val faFlightId: String? = null,
    val inboundFaFlightId: String? = null,
    val origin: AeroApiFlightAirport? = null,
    val destination: AeroApiFlightAirport? = null,
    val cancelled: Boolean? = null,
    val progressPercent: Int? = null,
    val departureDelay: Int? = null,
    val arrivalDelay: Int? = null,
    val scheduledOut: String? = null,
    val estimatedOut: String? = null,
    val actualOut: String? = null,
    val actualOff: String? = null,
    val scheduledIn: String? = null,
    val estimatedIn: String? = null,
    val actualIn: String? = null,
    val filedAltitude: Int? = null,
    val gateOrigin: String? = null,
    val gateDestination: String? = null,
    val actualOn: String? = null,
) {
    val scheduledOff: String? get() = null
    val estimatedOff: String? get() = null
    val scheduledOn: String? get() = null
    val estimatedOn: String? get() = null
}
