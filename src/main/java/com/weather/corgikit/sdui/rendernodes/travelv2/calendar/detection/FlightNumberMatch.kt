package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection

/**
 * A single matched flight number from one of an [Event]'s text fields.
 *
 * @property airlineCode the matched airline code.
 * @property airlineIata the IATA code of the match, when available.
 * @property flightNumber the flight number portion of the match.
 * @property fullMatch the literal substring matched.
 * @property airlineName human-readable airline name, or null when not known.
 * @property source where in the event this match was detected.
 * @property confidence High or Low confidence of the match.
 */
data class FlightNumberMatch(
    val airlineCode: String,
    val airlineIata: String?,
    val flightNumber: String,
    val fullMatch: String,
    val airlineName: String?,
    val source: FlightMatchSource,
    val confidence: FlightMatchConfidence,
)
