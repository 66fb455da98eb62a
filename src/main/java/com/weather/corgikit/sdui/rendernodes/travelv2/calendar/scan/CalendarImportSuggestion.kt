package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarEvent
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightNumberMatch
import java.time.LocalDate

/**
 * One reviewable import suggestion — a calendar event classified as a flight, plus what the detector
 * extracted and whether a matching flight is already saved.
 *
 * It carries the derived [airlineIata] (the parsed code) and [travelDate] (in the event's zone).
 *
 * @property key stable key for row identity (event identity + airline + flight number).
 * @property event the calendar event this came from (no free-text `notes` carried through).
 * @property match the detected flight match.
 * @property possibleDuplicate true when a flight with the same airline + number departing within a day
 *   of [travelDate] is already a leg in a saved trip.
 */
data class CalendarImportSuggestion(
    val key: String,
    val event: CalendarEvent,
    val match: FlightNumberMatch,
    val airlineIata: String,
    val travelDate: LocalDate,
    val possibleDuplicate: Boolean,
)
