package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripEntityUiModel
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripStop
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Trip

import java.time.ZoneId

/**
 * The [JourneyLabel] whose name is [selectedTripJourney]. When there is none, and the trip has
 * both an outbound and a return journey, the label of the journey whose id is
 * [selectedTripJourneyId]; otherwise null.
 */
internal fun Trip.journeyLabelFor(selectedTripJourney: String?, selectedTripJourneyId: String?): JourneyLabel? {
    // Enum names must match exactly, so a null or differently cased value gives null here.
    val selectedJourneyLabel: JourneyLabel? = JourneyLabel.entries.firstOrNull { it.name == selectedTripJourney }
    // A trip counts as a round trip when both OUTBOUND and RETURN labels appear; extra journeys
    // don't change this.
    val isRoundTrip = journeys.map { it.label }
        .containsAll(listOf(JourneyLabel.OUTBOUND, JourneyLabel.RETURN))
    return selectedJourneyLabel ?: journeys
        ?.takeIf { isRoundTrip && !selectedTripJourneyId.isNullOrBlank() }
        ?.firstOrNull { it.id == selectedTripJourneyId }
        ?.label
}

/**
 * The trip's route as a single label: the departure airport's code and the arrival
 * airport's code, joined with a hyphen ("ORIGIN-DEST", e.g. "BOS-LHR").
 *
 * The departure is the first stop with a resolvable code. The arrival is
 * [TripEntityUiModel.destination]'s code, or else the last resolvable stop code.
 *
 * When departure and arrival coincide the label collapses to a single code ("BOS") rather
 * than "BOS-BOS". Returns "" when no stop has a resolvable code.
 */
internal fun TripEntityUiModel.routeLabel(): String {
    /** The airport code a stop is labeled by: its IATA code, or its ICAO code when IATA is absent. */
    fun TripStop.airportCode(): String? = iata?.takeIf { it.isNotBlank() } ?: icao?.takeIf { it.isNotBlank() }

    // Stops without a usable code are dropped. For example, stops with codes "", "BOS", "LHR" give
    // departure "BOS".
    val codes = stops.mapNotNull { it.airportCode() }
    val departure = codes.firstOrNull()
        ?: return ""
    // With one coded stop and no destination code, arrival equals departure and the label is that
    // single code.
    val arrival = destination?.airportCode() ?: codes.last()
    return if (departure == arrival) departure else "$departure-$arrival"
}

/**
 * The airport's IANA zone as a [ZoneId], or null when it's absent or not a recognized IANA id.
 */
internal fun TravelAirportDetails.zone(): ZoneId? {
    val id = ianaTimeZone ?: return null
    // ZoneId.of throws on unknown or malformed ids, and runCatching turns that into null.
    return runCatching { ZoneId.of(id) }.getOrNull()
}
