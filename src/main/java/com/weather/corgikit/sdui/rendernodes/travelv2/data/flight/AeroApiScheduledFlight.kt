/*
 * Turns decoded scheduled-flight records into flight candidates. toCandidate parses the scheduled
 * times into Instants and builds departure and arrival endpoints, asking the caller's lookup for
 * any missing time zone id. toCandidates drops records with no parsable time and groups the rest
 * by departure instant, with all null departures in one group. From each group it keeps the first
 * operating flight, or else the first entry, in order of first appearance.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class AeroApiScheduledFlight(
    val ident: String? = null,
    @Json(name = "ident_icao") val identIcao: String? = null,
    @Json(name = "ident_iata") val identIata: String? = null,
    @Json(name = "actual_ident")  val actualIdent: String? = null,
    @Json(name = "actual_ident_icao") val actualIdentIcao: String? = null,
    @Json(name = "actual_ident_iata") val actualIdentIata: String? = null,
    @Json(name = "aircraft_type") val aircraftType: String? = null,
    @Json(name = "scheduled_in") val scheduledIn: String? = null,
    @Json(name = "scheduled_out") val scheduledOut: String? = null,
    val origin: String? = null,
    @Json(name = "origin_icao") val originIcao: String? = null,
    @Json(name = "origin_iata") val originIata: String? = null,
    val destination: String? = null,
    @Json(name = "destination_icao") val destinationIcao: String? = null,
    @Json(name = "destination_iata") val destinationIata: String? = null,
    @Json(name = "fa_flight_id") val faFlightId: String? = null,
    val originTimeZoneId: String? = null,
    val destinationTimeZoneId: String? = null,
    @Json(name = "operator_iata") val operatorIata: String? = null,
)

/**
 * A flight counts as operating when it has no actual ICAO ident, and toCandidates prefers such
 * entries among flights sharing a departure time.
 */
private fun AeroApiScheduledFlight.isOperatingFlight(): Boolean =
    actualIdentIcao.isNullOrBlank()

// Converts an AeroApiScheduledFlight to a candidate for further processing
internal fun AeroApiScheduledFlight.toCandidate(
    timeZoneLookup: (String?) -> String?
): TravelFlightCandidate? {
    val departureScheduled = scheduledOut?.toInstantOrNull()
    val arrivalScheduled = scheduledIn?.toInstantOrNull()

    /**
     * One parsable time is enough; the other endpoint then just carries a null scheduled value.
     */
    if (departureScheduled == null && arrivalScheduled == null) {
        return null
    }

    /**
     * An explicit time zone id wins; otherwise the ICAO code goes to the lookup, and a null code
     * skips it, leaving the zone null.
     */
    val departureEndpoint = TravelFlightEndpoint(
        originIata,
        originIcao,
        null,
        originTimeZoneId ?: originIcao?.let(timeZoneLookup),
        departureScheduled
    )

    val arrivalEndpoint =
        TravelFlightEndpoint(
            destinationIata,
            destinationIcao,
            null,
            destinationTimeZoneId ?: destinationIcao?.let(timeZoneLookup),
            arrivalScheduled
           )

    return TravelFlightCandidate(
        departureEndpoint,
        arrivalEndpoint,
        identIcao,
        faFlightId,
        operatorIata,
        null
    )
}

// Converts flights to candidates, keeping one per scheduled departure and preferring the operating flight
internal fun List<AeroApiScheduledFlight>.toCandidates(
    timeZoneLookup: (String?) -> String?
): List<TravelFlightCandidate> =
    this
        .mapNotNull { flight ->
            flight.toCandidate(timeZoneLookup)?.let { candidate -> flight to candidate }
        }
        .groupBy { (_, candidate) -> candidate.departure.scheduled }
        .values
        .mapNotNull { flightsGroup ->
            (flightsGroup.firstOrNull { it.first.isOperatingFlight() }
                ?: flightsGroup.firstOrNull())?.second
        }

/**
 * Text that Instant.parse rejects becomes null instead of throwing, so a malformed time counts as
 * missing.
 */
private fun String.toInstantOrNull(): Instant? =
    runCatching { Instant.parse(this) }.getOrNull()
