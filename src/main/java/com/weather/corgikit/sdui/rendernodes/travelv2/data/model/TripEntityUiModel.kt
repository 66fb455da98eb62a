package com.weather.corgikit.sdui.rendernodes.travelv2.data.model

import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.departureInstant
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.departureLeg
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.finalArrivalInstant
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.hasLayover
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.isMultiFlight
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.isRoundTrip
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.outboundJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.returnJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * Strongly-typed UI model representing a single [com.weather.upsx.model.Trip].
 *
 * Note on `destination`:
 *  - Full trip view (no journey label): the destination is the final arrival
 *    of the outbound journey.
 *  - Label-filtered view: the destination is the final arrival of the
 *    filtered journey's legs.
 */
data class TripEntityUiModel(
    val tripId: String? = null,
    val displayName: String = "",
    val isNamed: Boolean = false,
    val departure: Instant? = null,
    val arrival: Instant? = null,
    val stops: ImmutableList<TripStop> = persistentListOf(),
    val hasFlight: Boolean = false,
    val isMultiFlight: Boolean = false,
    val hasLayover: Boolean = false,
    val isRoundTrip: Boolean = false,
    val destination: TripStop? = null,
    val airlineIata: String? = null,
    val flightNumber: String? = null,
    val faFlightId: String? = null,
    /**
     * Display label for each leg of the included journeys, keyed by its index
     * in the flattened leg list of all the trip's journeys. The "AA 1721" form
     * is built from the leg's `airlineIata` plus `flightNumber`.
     */
    val legFlightLabels: ImmutableMap<Int, String> = persistentMapOf(),
)

/**
 * The best display string for the flight at [legIndex]: that leg's flight
 * label (e.g. "AA 1721"), falling back to the trip's own flight details.
 */
fun TripEntityUiModel.flightLabel(legIndex: Int?): String? =
    legIndex?.let { legFlightLabels[it] } ?: flightLabelOf(airlineIata, flightNumber)

/**
 * ("AA", null) gives "AA"; (null, null) joins to "" and yields null instead.
 */
private fun flightLabelOf(airlineIata: String?, flightNumber: String?): String? =
    listOfNotNull(airlineIata, flightNumber).joinToString(" ").ifBlank { null }

fun Trip.toTripEntityUiModel(
    fallbackName: String,
    journeyLabel: JourneyLabel? = null,
): TripEntityUiModel {
    // Legs of the outbound journey, used for the full-trip destination.
    val allLegs: List<Leg> = outboundJourney()?.legs.orEmpty()

    // Outbound + return (if any).
    val displayJourneys: List<Journey> = listOfNotNull(outboundJourney(), returnJourney())

    // Filter to a single journey when requested; fall back to both if empty.
    val filteredJourneys = if (journeyLabel != null) {
        // A label that matches no journey keeps both journeys, yet the fields below still take
        // their label-filtered branches.
        displayJourneys
            .filter { it.label == journeyLabel }
            .ifEmpty { displayJourneys }
    } else {
        displayJourneys
    }
    val displayLegs: List<Leg> = filteredJourneys.flatMap { it.legs }

    // Per-leg flight labels ("AA 1721") of the included journeys, keyed by the
    // leg's index across all journeys so the key matches the index given to
    // the stops below.
    val flightLabels = buildMap<Int, String> {
        var flatIndex = 0
        for (journey in displayJourneys) {
            val legs = journey.legs
            // Identity rather than equality, so an outbound and a return journey with equal
            // contents are still included or left out on their own.
            if (filteredJourneys.any { it === journey }) {
                for ((legOffset, leg) in legs.withIndex()) {
                    flightLabelOf(
                        leg.flightDetails?.airlineIata,
                        leg.flightDetails?.flightNumber,
                    )?.let { put(flatIndex + legOffset, it) }
                }
            }
            // The index advances even for journeys left out, so keys match the full trip's
            // numbering: with a 2-leg outbound and a 1-leg return, filtering to the return labels
            // its leg at key 2, not 0.
            flatIndex += legs.size
        }
    }

    val stops = buildList {
        // Track the flat leg index across all journeys in the full trip.
        var flatIndex = 0
        for (journey in displayJourneys) {
            val journeyLegs = journey.legs
            val isIncluded = filteredJourneys.any { it === journey }
            if (isIncluded) {
                // Origin stop for this journey.
                journeyLegs.firstOrNull()?.let { firstLeg ->
                    add(
                        TripStop(
                            firstLeg.departure,
                            firstLeg.departureIcao,
                            flatIndex,
                            true,
                        ),
                    )
                }
                journeyLegs.forEachIndexed { legOrdinal, leg ->
                    // For single-leg multi-stop journeys, emit each layover
                    // airport as a stop.
                    if (journeyLegs.size == 1) {
                        // Layover stops reuse the leg's own index, so they resolve to that leg's
                        // flight label.
                        leg.layovers?.forEach { layover ->
                            add(
                                TripStop(
                                    layover.iataCode,
                                    layover.icaoCode,
                                    flatIndex + legOrdinal,
                                ),
                            )
                        }
                    }
                    // Arrival stop of every leg; the journey's last leg is flagged.
                    add(
                        TripStop(
                            leg.arrival,
                            leg.arrivalIcao,
                            flatIndex + legOrdinal,
                            false,
                            legOrdinal == journeyLegs.lastIndex,
                        ),
                    )
                }
            }
            // Same numbering as the labels above, so a stop's leg index looks up its flight label
            // directly.
            flatIndex += journeyLegs.size
        }
    }

    // Flight details come from the first (possibly filtered) leg that has any,
    // or the departure leg for the full trip view.
    val trackedLeg = if (journeyLabel != null) {
        // Use the label-filtered journey's legs directly.
        displayLegs.firstNotNullOfOrNull { it.flightDetails }
    } else {
        // Falls back to the first flight details across every journey, not only the outbound and
        // return ones.
        departureLeg()?.flightDetails
            ?: journeys.flatMap { it.legs }.firstNotNullOfOrNull { it.flightDetails }
    }

    // Both are null when the included journeys have no legs, leaving departure, arrival and
    // destination null in the filtered view.
    val firstLeg = displayLegs.firstOrNull()
    val lastLeg = displayLegs.lastOrNull()

    // For single-journey access use the label-filtered journey directly; for
    // full-trip view use the trip-level helpers.
    val tripDeparture = if (journeyLabel != null) {
        // Null when the first filtered leg has no date or it doesn't parse, or when there are no
        // legs.
        firstLeg?.departureDate?.toInstantOrNull()
    } else {
        departureInstant()
    }
    val tripArrival = if (journeyLabel != null) {
        // Null when the last filtered leg has no date or it doesn't parse.
        lastLeg?.arrivalDate?.toInstantOrNull()
    } else {
        finalArrivalInstant()
    }

    return TripEntityUiModel(
        tripId = id,
        displayName = name?.takeIf { it.isNotBlank() } ?: fallbackName,
        isNamed = !name.isNullOrBlank(),
        departure = tripDeparture,
        arrival = tripArrival,
        stops = stops.toImmutableList(),
        hasFlight = displayLegs.any { it.flightDetails != null },
        isMultiFlight = if (journeyLabel != null) displayLegs.size > 1 else isMultiFlight(),
        hasLayover = if (journeyLabel != null) {
            // In the filtered view, a layover means a journey with more than one leg; the legs'
            // layover lists are not consulted here.
            filteredJourneys.any { it.legs.size > 1 }
        } else {
            hasLayover()
        },
        isRoundTrip = isRoundTrip(),
        // With a journey label, show the final leg of the filtered journey;
        // otherwise the final leg of the outbound journey.
        destination = (if (journeyLabel != null) displayLegs else allLegs).lastOrNull()?.let { leg ->
            TripStop(leg.arrival, leg.arrivalIcao)
        },
        airlineIata = trackedLeg?.airlineIata,
        flightNumber = trackedLeg?.flightNumber,
        faFlightId = trackedLeg?.faFlightId,
        legFlightLabels = flightLabels.toImmutableMap(),
    )
}
