/*
 * Shows a trip-agenda flight card by passing the trip data to TripAgendaTravelCard with a per-trip
 * test tag and merged accessibility semantics, and supplies preview fixtures for it. Each preview
 * wraps its cards in PreviewFrame, which provides the caption strings through
 * PreviewDependencyProvider. flightPreviewData builds the TripAgendaData. It copies the airports
 * and the return flag into both the selected row and the top-level fields. DelayedFlightCard keeps
 * the route and times fixed and changes only the status, so previews differ only in their status
 * caption.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.testTagFromParts
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripRow
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatusTone
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaRisk
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaStatus
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaTravelCard
import com.weather.corgikit.sdui.rendernodes.youtabs.TripCardTime
import com.weather.corgikit.sdui.utils.ScreenClasses
import java.time.Instant
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf

/**
 * Flight card for the upcoming-trip agenda.
 */
@Composable
fun YourPlansFlightCard(
    data: TripAgendaData,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tag is built from the caller's modifier plus the trip id, so several cards on one screen
    // get distinct tags.
    val testTag = modifier.testTagFromParts("yourPlansFlightCard_", data.id)

    // mergeDescendants = true lets accessibility services treat the card and its children as one
    // focusable element. The empty block adds no extra properties.
    TripAgendaTravelCard(
        item = data,
        onTap = onTap,
        modifier = testTag.semantics(mergeDescendants = true) {},
    )
}

/**
 * 21:34Z falls at 17:34 in New York, because October is on daylight time (UTC-4).
 */
val flightPreviewDeparture =
    TripCardTime(
        instant = Instant.parse("2026-10-06T21:34:00Z"),
        zoneId = "America/New_York",
    )

/**
 * This time is 2 h 22 m after the departure on the same day, so both times share one date.
 */
val flightPreviewArrival =
    TripCardTime(
        instant = Instant.parse("2026-10-06T23:56:00Z"),
        zoneId = "America/New_York",
    )

/**
 * Captions use {{hours}}, {{minutes}} and {{duration}} placeholders that the card fills in. The
 * Delayed previews use 37, 120 and 125 minutes: under an hour, exactly 2 h, and 2 h 5 m, which
 * matches the three late-caption shapes.
 */
val flightPreviewStrings =
    mapOf(
        // Card row captions
        "TravelHub:return" to "Return",
        "TravelHub:cityPairConnectorTo" to " to ",
        "TravelHub:departs" to "Departs",
        "TravelHub:onTime" to "On Time",
        "TravelHub:lateMinutes" to "{{minutes}}m late",
        "TravelHub:lateHours" to "{{hours}}h late",
        "TravelHub:lateHoursMinutes" to "{{hours}}h {{minutes}}m late",
        "TravelHub:earlyHoursMinutes" to "{{hours}}h {{minutes}}m early",
        "TravelHub:lateDurationSpoken" to "{{duration}} late",
        "TravelHub:earlyDurationSpoken" to "{{duration}} early",
        "TravelHub:statusUnavailable" to "Status unavailable",
        "TravelHub:highChanceFlightDisruption" to "High chance of flight disruption",
        "TravelHub:moderateChanceFlightDisruption" to "Moderate chance of flight disruption",
    )

@Composable
private fun PreviewFrame(content: @Composable () -> Unit) {
    // Previews get their captions from flightPreviewStrings through this provider, not from app
    // resources.
    PreviewDependencyProvider(
        PreviewResourceProvider(strings = flightPreviewStrings),
    ) {
        // Stacks the cards full width with 16 dp gaps, so several statuses can be compared in one
        // frame.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}

@Composable
private fun DelayedFlightCard(status: TripAgendaStatus) {
    // Route, flight code and times stay constant, so the only visible difference between calls is
    // the status row.
    val cardData =
        flightPreviewData(
            title = "Trip to Newark",
            departureAirport = "ATL",
            arrivalAirport = "EWR",
            flightCode = "DL 2052",
            departure = flightPreviewDeparture,
            arrival = flightPreviewArrival,
            status = status,
        )
    YourPlansFlightCard(data = cardData, onTap = {})
}

// region Previews

/** Departure chip statuses in the forms the agenda builds them, for the previews below. */
private fun previewOnTimeStatus() = TripAgendaStatus("TravelHub:departs", "TravelHub:onTime", TravelFlightStatusTone.OnTime)

private fun previewLateStatus(delayMinutes: Int): TripAgendaStatus {
    val hours = delayMinutes / 60
    val minutes = delayMinutes % 60
    val valueKey = when {
        hours == 0 -> "TravelHub:lateMinutes"
        minutes == 0 -> "TravelHub:lateHours"
        else -> "TravelHub:lateHoursMinutes"
    }
    return TripAgendaStatus(
        "TravelHub:departs", valueKey, TravelFlightStatusTone.Late,
        minutes = if (hours == 0) delayMinutes else minutes.takeIf { it != 0 }, hours = hours.takeIf { it != 0 },
        spokenValueKey = "TravelHub:lateDurationSpoken", delayMinutes = delayMinutes,
    )
}

private fun previewEarlyStatus(earlyMinutes: Int) = TripAgendaStatus(
    "TravelHub:departs", "TravelHub:earlyHoursMinutes", TravelFlightStatusTone.OnTime,
    minutes = earlyMinutes % 60, hours = earlyMinutes / 60,
    spokenValueKey = "TravelHub:earlyDurationSpoken", delayMinutes = earlyMinutes,
)

private fun previewUnavailableStatus() = TripAgendaStatus(null, "TravelHub:statusUnavailable", TravelFlightStatusTone.Unavailable)
@ScreenClasses
@Composable
private fun YourPlansFlightCardFullPreview() {
    // Covers each status kind: on time, late under an hour, late whole hours, late hours and
    // minutes, early, and unavailable.
    PreviewFrame {
        DelayedFlightCard(status = previewOnTimeStatus())
        DelayedFlightCard(status = previewLateStatus(37))
        DelayedFlightCard(status = previewLateStatus(120))
        DelayedFlightCard(status = previewLateStatus(125))
        DelayedFlightCard(status = previewEarlyStatus(45))
        DelayedFlightCard(status = previewUnavailableStatus())
    }
}

@ScreenClasses
@Composable
private fun YourPlansFlightCardDelayedHoursPreview() {
    PreviewFrame {
        DelayedFlightCard(status = previewLateStatus(120))
        DelayedFlightCard(status = previewLateStatus(125))
    }
}

@ScreenClasses
@Composable
private fun YourPlansFlightCardEarlyHoursMinutesPreview() {
    PreviewFrame {
        DelayedFlightCard(status = previewEarlyStatus(75))
    }
}

@ScreenClasses
@Composable
private fun YourPlansFlightCardStatusUnavailablePreview() {
    PreviewFrame {
        DelayedFlightCard(status = previewUnavailableStatus())
    }
}

@ScreenClasses
@Composable
private fun YourPlansFlightCardReturnLongTitlePreview() {
    PreviewFrame {
        // isReturn = true exercises the Return caption, and the long title tests wrapping next to
        // a normal card.
        val returnCard =
            flightPreviewData(
                title = "Trip to Dublin, Republic of Ireland",
                departureAirport = "ATL",
                arrivalAirport = "DUB",
                flightCode = "DL 9100",
                isReturn = true,
                departure = flightPreviewDeparture,
                arrival = flightPreviewArrival,
                status = previewOnTimeStatus(),
            )
        YourPlansFlightCard(data = returnCard, onTap = {})
        DelayedFlightCard(status = previewLateStatus(37))
    }
}

// Shows date label only when no airports are available.
@ScreenClasses
@Composable
private fun YourPlansFlightCardDatesOnlyPreview() {
    PreviewFrame {
        // Both airports are blank and flightCode is null, and departure, arrival and status take
        // their null defaults.
        val datesOnlyCard =
            flightPreviewData(
                title = "December in Orlando, FL",
                departureAirport = "",
                arrivalAirport = "",
                flightCode = null,
            )
        YourPlansFlightCard(data = datesOnlyCard, onTap = {})
    }
}
// endregion

/** Builds [TripAgendaData] for upcoming-trip flight card previews. */
fun flightPreviewData(
    title: String,
    departureAirport: String,
    arrivalAirport: String,
    flightCode: String?,
    isReturn: Boolean = false,
    departure: TripCardTime? = null,
    arrival: TripCardTime? = null,
    status: TripAgendaStatus? = null,
    risk: TripAgendaRisk? = null,
): TripAgendaData {
    val startDate = LocalDate.of(2026, 10, 6)
    // The list always has two entries, even when both are blank strings.
    val airports = persistentListOf(departureAirport, arrivalAirport)
    // isOneWay is always the opposite of isReturn, and the accessibility label reuses the title.
    val selected =
        OtherUpcomingTripRow(
            id = "trip-1",
            title = title,
            iataCodes = airports,
            dates = "Oct 6",
            isOneWay = !isReturn,
            contentDescription = title,
        )

    // The id matches the row's "trip-1", so every preview card's test tag ends with the same id.
    // dateLabel is fixed and agrees with startDate, which is a Tuesday.
    return TripAgendaData(
        tripId = "trip-1",
        date = startDate,
        isReturn = isReturn,
        startMinuteOfDay = 1054,
        row = selected,
        dateLabel = "Tue, Oct 6",
        departureAirport = departureAirport,
        arrivalAirport = arrivalAirport,
        flightCode = flightCode,
        risk = risk,
        departureTime = departure,
        arrivalTime = arrival,
        status = status,
    )
}
