@file:JvmName("TravelRiskPointKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.upsx.model.Leg

import java.time.Duration
import java.time.Instant

private val MAX_FLIGHT: Duration = Duration.ofHours(20)

/** The arrival time if it comes after departure and within [MAX_FLIGHT] of it, else null. */
internal fun flightArrivalOrNull(departure: Instant?, arrival: Instant?): Instant? =
    arrival?.takeIf {
        // Exactly 20 hours after departure is accepted, but 20h01m is not. An arrival equal to
        // departure is rejected.
        departure != null && it.isAfter(departure) && Duration.between(departure, it) <= MAX_FLIGHT
    }

private fun String?.orNullIfBlank(): String? = this?.takeIf { it.isNotBlank() }

/** The one risk point worth showing for this leg, or null if it's over. */
internal fun Leg.riskPoint(now: Instant): TravelRiskPoint? {
    val departure = departureDate.toInstantOrNull() ?: return null
    // A departure exactly at now still counts as the departure point.
    if (!departure.isBefore(now)) {
        return TravelRiskPoint(
            end = TravelRiskEnd.Departure,
            iata = this.departure.orNullIfBlank(),
            icao = departureIcao.orNullIfBlank(),
            at = departure,
        )
    }
    // Once departed, a missing, unparseable or implausible arrival drops the leg.
    val arrival = flightArrivalOrNull(departure, arrivalDate.toInstantOrNull()) ?: return null
    // An arrival exactly at now is still shown.
    if (arrival.isBefore(now)) return null
    return TravelRiskPoint(
        end = TravelRiskEnd.Arrival,
        iata = this.arrival.orNullIfBlank(),
        icao = arrivalIcao.orNullIfBlank(),
        at = arrival,
    )
}

/** [riskPoint] only if it falls inside [TravelTripCardDetailsLookup.RISK_HORIZON]. */
internal fun Leg.riskPointWithinHorizon(now: Instant): TravelRiskPoint? =
    riskPoint(now)?.takeIf { !it.at.isAfter(now + TravelTripCardDetailsLookup.RISK_HORIZON) }
