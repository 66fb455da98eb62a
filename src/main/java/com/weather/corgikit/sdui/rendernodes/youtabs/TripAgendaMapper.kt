package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.outboundJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.toTripEntityUiModel
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.riskPointWithinHorizon
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.toOtherUpcomingTripRow
import com.weather.upsx.model.FlightDetails
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Trip
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

private const val DATE_LABEL_PATTERN = "EEE, MMM d"
private const val MINUTES_PER_HOUR = 60

// One Trip → one event per (journey, leg) that has a known departure.
private fun agendaEvents(
    trip: Trip,
    zoneId: ZoneId,
    locale: Locale,
    details: TripAgendaDetails,
    detailsPending: Boolean,
    now: Instant?,
): List<AgendaItem.Trip> {
    // A null or blank id yields no events, because every event carries the trip id.
    val tripId = trip.id?.takeIf { it.isNotBlank() } ?: return emptyList()
    // Use the labeled outbound + return journeys; when both aren't present, fall back to the
    // outbound journey alone without a label.
    val labeled = listOf(JourneyLabel.OUTBOUND, JourneyLabel.RETURN)
        .mapNotNull { lbl -> trip.journeys.firstOrNull { it.label == lbl }?.let { lbl to it } }
    // Both labels are kept only when outbound and return are both found; otherwise only the
    // outbound journey is used, with a null label.
    val journeys: List<Pair<JourneyLabel?, Journey>> = if (labeled.size >= 2) {
        labeled
    } else {
        listOfNotNull(trip.outboundJourney()?.let { null to it })
    }
    val dateLabelFormatter = DateTimeFormatter.ofPattern(DATE_LABEL_PATTERN, locale)
    // Counts legs across every journey of the trip, including journeys not emitted here.
    val multiFlight = trip.hasMultipleFlights()
    return buildList {
        for ((label, journey) in journeys) {
            val arrivalCity = if (label == JourneyLabel.RETURN) {
                details.returnArrivalCityByTrip[tripId]
            } else {
                details.arrivalCityByTrip[tripId]
            }.orEmpty()
            val tripUiModel = trip.toTripEntityUiModel(fallbackName = arrivalCity, journeyLabel = label)
            val row = tripUiModel.toOtherUpcomingTripRow(zoneId = zoneId, locale = locale, journeyLabel = label)
            // Anonymous-trip kicker only when there's no saved title and a non-blank display name.
            val travelerTripNotNamed = !tripUiModel.isNamed && tripUiModel.displayName.isNotBlank()
            journey.legs.forEachIndexed { index, leg ->
                val instant = leg.departureDate.toInstantOrNull() ?: return@forEachIndexed
                val extras = details.extrasFor(leg)
                // Use the departure time's own timezone when it parses, else the caller's zone.
                val departureZone = extras?.departureTime?.zoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: zoneId
                val zoned = instant.atZone(departureZone)
                // A flight leg whose details are still loading.
                val forReveal = detailsPending && extras == null && leg.flightDetails != null
                add(
                    AgendaItem.Trip(
                        TripAgendaData(
                            tripId = tripId,
                            // Event day, in the departure zone.
                            date = zoned.toLocalDate(),
                            isReturn = journey.label == JourneyLabel.RETURN,
                            startMinuteOfDay = zoned.hour * MINUTES_PER_HOUR + zoned.minute,
                            row = row,
                            dateLabel = dateLabelFormatter.format(zoned),
                            departureAirport = leg.departure.orEmpty(),
                            arrivalAirport = leg.arrival.orEmpty(),
                            flightCode = leg.flightDetails.toFlightCode(),
                            risk = extras?.risk,
                            departureTime = extras?.departureTime,
                            arrivalTime = extras?.arrivalTime,
                            status = extras?.status,
                            legIndex = index,
                            detailsPending = forReveal,
                            reservesRiskSlot = forReveal && now != null && leg.riskPointWithinHorizon(now) != null,
                            showsTripToTitle = travelerTripNotNamed,
                            hasMultipleFlights = multiFlight,
                        ),
                    ),
                )
            }
        }
    }
}

/** True when the trip has more than one leg across all of its journeys. */
fun Trip.hasMultipleFlights(): Boolean = journeys.sumOf { journey -> journey.legs.size } > 1

private fun FlightDetails?.toFlightCode(): String? = this?.let { details ->
    val carrier = details.airlineIata
    val flightNumber = details.flightNumber
    // Both parts are needed; for example, carrier "XY" and number "123" give "XY 123".
    if (carrier != null && flightNumber != null) "$carrier $flightNumber" else null
}

/**
 * Flattens the trips into agenda events, one per leg on its event day, sorted by event day, then
 * departure time.
 */
fun List<Trip>.tripAgendaItems(
    zoneId: ZoneId,
    locale: Locale = Locale.getDefault(),
    details: TripAgendaDetails = TripAgendaDetails.none,
    detailsPending: Boolean = false,
    now: Instant? = null,
): List<AgendaItem.Trip> =
    this
        .flatMap { trip -> agendaEvents(trip, zoneId, locale, details, detailsPending, now) }
        .sortedWith(compareBy({ it.data.date }, { it.data.startMinuteOfDay }))
