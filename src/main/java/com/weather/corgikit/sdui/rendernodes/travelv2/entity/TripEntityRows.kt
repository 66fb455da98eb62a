/*
 * Turns a trip's departure and arrival instants into a short date-range label, and builds an
 * upcoming-trip row from a TripEntityUiModel. toOtherUpcomingTripRow calls formatTripDateRange
 * with one zone for both ends. It then uses that label as the row's dates and also in its
 * accessibility summary, next to the trip name or its airport codes.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripEntityUiModel
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripRow
import com.weather.upsx.model.JourneyLabel
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList

private const val RANGE_SEPARATOR = " - "

private const val DAY_PATTERN = "d"

private const val MONTH_DAY_PATTERN = "MMM d"

/**
 * Shortens the range as far as the calendar allows. With an English locale, Mar 3 to Mar 7 gives
 * "Mar 3 - 7", Mar 30 to Apr 2 gives "Mar 30 - Apr 2", and the same day on both ends gives just
 * "Mar 3".
 */
fun formatTripDateRange(
    departure: Instant?,
    arrival: Instant?,
    zoneId: ZoneId,
    locale: Locale = Locale.getDefault(),
    arrivalZoneId: ZoneId = zoneId
): String? {
    // With no departure there is no label at all, even if an arrival is known.
    val start = departure?.atZone(zoneId) ?: return null
    val monthDay = DateTimeFormatter.ofPattern(MONTH_DAY_PATTERN, locale)
    // A missing arrival yields only the start date, not an open range.
    val end = arrival?.atZone(arrivalZoneId) ?: return monthDay.format(start)
    // Dates are compared after each instant is placed in its own zone, so two different instants
    // on one local day collapse to a single date.
    if (start.toLocalDate() == end.toLocalDate()) return monthDay.format(start)
    if (start.year == end.year && start.month == end.month) {
        val day = DateTimeFormatter.ofPattern(DAY_PATTERN, locale)

        return StringBuilder()
            .append(monthDay.format(start))
            .append(RANGE_SEPARATOR)
            .append(day.format(end))
            .toString()
    }

    return StringBuilder()
        .append(monthDay.format(start))
        .append(RANGE_SEPARATOR)
        .append(monthDay.format(end))
        .toString()
}

fun TripEntityUiModel.toOtherUpcomingTripRow(
    zoneId: ZoneId,
    locale: Locale = Locale.getDefault(),
    journeyLabel: JourneyLabel? = null
): OtherUpcomingTripRow {
    val dateRange = formatTripDateRange(
        departure = departure,
        arrival = arrival,
        zoneId = zoneId,
        locale = locale
    )

    // Keeps the stops up to and including the first one flagged isJourneyArrival. If none is
    // flagged, indexOfFirst gives -1 and take(0) is empty, so all stops are used.
    val journeyStops = stops.run { take(indexOfFirst { it.isJourneyArrival } + 1).ifEmpty { stops } }

    val airportCodes = journeyStops
        .mapNotNull { it.iata?.ifBlank { null } }

    val nameOrNull = displayName.ifBlank { null }

    // Prefers the display name over the space-joined codes, and drops whichever part is missing,
    // e.g. "JFK LAX, Mar 3 - 7".
    val summary = listOfNotNull(nameOrNull ?: airportCodes.joinToString(" ").ifBlank { null }, dateRange)
        .joinToString(", ")

    return OtherUpcomingTripRow(
        id = tripId ?: "",
        title = nameOrNull,
        iataCodes = airportCodes.toImmutableList(),
        dates = dateRange,
        isOneWay = journeyLabel != null || !isRoundTrip,
        contentDescription = summary,
        journeyLabel = journeyLabel
    )
}
