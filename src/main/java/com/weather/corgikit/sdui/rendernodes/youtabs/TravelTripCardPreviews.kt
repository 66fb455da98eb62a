/*
 * Provides Compose previews that render TravelTripCard with fixed sample trips so each card state
 * can be checked without running the app. Every preview builds its own arguments, so there is no
 * shared state and no call order between them. The previews vary the optional inputs one or two at
 * a time: status tone and label, risk row, tag, direction separator, time formats, hidden times
 * bar and greyed styling. Some stack several cards in a Column with 8dp spacing so variants can be
 * compared side by side. Others wrap the content in TravelTimesWidthPreviewHost with a fixed width
 * to see how the times fit. Each onClick is an empty lambda, because previews only draw and never
 * react to taps.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

/**
 * Delayed departure: a Late tone with a short "25m late" label, plus a risk row that uses the
 * lobster50 dot colour.
 */
@Preview(showBackground = true)
@Composable
internal fun previewDelayedTrip() {
    TravelTripCard(
        title = "Trip to Newark",
        date = "Mon, Aug 3",
        departureAirport = "ATL",
        arrivalAirport = "EWR",
        onClick = {},
        flightNumber = "DL 2052",
        departureTime = "5:34pm EST",
        arrivalTime = "7:56pm EST",
        flightStatus =
            TravelFlightStatus(
                kind = "Departs",
                label = "25m late",
                tone = TravelFlightStatusTone.Late,
            ),
        risk =
            TravelTripRisk(
                dotColor = appColors.lobster50,
                label = "High chance of flight disruption",
            ),
    )
}

/**
 * Same trip, times and risk as the delayed preview, with only the status changed to Cancelled, so
 * the two renders differ in the status alone.
 */
@Preview(showBackground = true)
@Composable
internal fun previewCancelledTrip() {
    TravelTripCard(
        title = "Trip to Newark",
        date = "Mon, Aug 3",
        departureAirport = "ATL",
        arrivalAirport = "EWR",
        onClick = {},
        flightNumber = "DL 2052",
        departureTime = "5:34pm EST",
        arrivalTime = "7:56pm EST",
        flightStatus =
            TravelFlightStatus(
                kind = "Departs",
                label = "Cancelled",
                tone = TravelFlightStatusTone.Cancelled,
            ),
        risk =
            TravelTripRisk(
                dotColor = appColors.lobster50,
                label = "High chance of flight disruption",
            ),
    )
}

/**
 * Uses the shared PreviewOnTime status instead of building one, keeps the risk row, and passes
 * directionSeparator "to", which most other previews leave at its default.
 */
@Preview(showBackground = true)
@Composable
internal fun previewOnTimeTripWithRisk() {
    TravelTripCard(
        title = "Trip to Newark",
        date = "Mon, Aug 3",
        departureAirport = "ATL",
        arrivalAirport = "EWR",
        onClick = {},
        flightNumber = "DL 2052",
        departureTime = "5:34pm EST",
        arrivalTime = "7:56pm EST",
        flightStatus = PreviewOnTime,
        risk =
            TravelTripRisk(
                dotColor = appColors.lobster50,
                label = "High chance of flight disruption",
            ),
        directionSeparator = "to",
    )
}

/**
 * Stacks three late cards, 8dp apart, to compare how delay labels of growing length fit in the
 * status area.
 */
@Preview(showBackground = true)
@Composable
internal fun previewDelayedTripsColumn() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each pair is a compact visible label and its spelled-out accessibility text. For
        // example, "4h late" is passed together with "4 hours late". The pair is destructured into
        // label and accessibility for one card per entry.
        listOf(
            "1h 15m late" to "1 hour, 15 minutes late",
            "4h late" to "4 hours late",
            "26h late" to "26 hours late",
        ).forEach { (label, accessibility) ->
            TravelTripCard(
                title = "Trip to Newark",
                date = "Mon, Aug 3",
                departureAirport = "ATL",
                arrivalAirport = "EWR",
                onClick = {},
                flightNumber = "DL 2052",
                departureTime = "5:34pm EST",
                arrivalTime = "7:56pm EST",
                flightStatus =
                    TravelFlightStatus(
                        kind = "Departs",
                        label = label,
                        tone = TravelFlightStatusTone.Late,
                        accessibility = accessibility,
                    ),
                risk =
                    TravelTripRisk(
                        dotColor = appColors.lobster50,
                        label = "High chance of flight disruption",
                    ),
            )
        }
    }
}

/**
 * An "Arrives" status reporting an early arrival with the OnTime tone. There is no risk argument,
 * so that parameter keeps its default.
 */
@Preview(showBackground = true)
@Composable
internal fun previewEarlyArrivalTrip() {
    TravelTripCard(
        title = "Trip to Newark",
        date = "Mon, Aug 3",
        departureAirport = "ATL",
        arrivalAirport = "EWR",
        onClick = {},
        flightNumber = "DL 2052",
        departureTime = "5:34pm EST",
        arrivalTime = "7:56pm EST",
        flightStatus =
            TravelFlightStatus(
                kind = "Arrives",
                label = "1h 15m early",
                tone = TravelFlightStatusTone.OnTime,
                accessibility = "1 hour, 15 minutes early",
            ),
    )
}

/**
 * Worst case for space: the long itinerary title, a full weekday date, a "Return" tag, a cancelled
 * status and the "to" separator. All of it renders inside a 360dp host with 2.0f as the second
 * host argument.
 */
@Preview(showBackground = true)
@Composable
internal fun previewCancelledLongTrip() {
    TravelTimesWidthPreviewHost(360.dp, 2.0f) {
        TravelTripCard(
            title = "Trip to Newark Liberty International Airport via a Long Connecting Itinerary",
            date = "Wednesday, September 30",
            departureAirport = "ATL",
            arrivalAirport = "EWR",
            onClick = {},
            tag = "Return",
            flightNumber = "DL 2052",
            departureTime = "5:34pm EDT",
            arrivalTime = "7:56pm EDT",
            flightStatus =
                TravelFlightStatus(
                    kind = "Departs",
                    label = "Cancelled",
                    tone = TravelFlightStatusTone.Cancelled,
                ),
            directionSeparator = "to",
        )
    }
}

/**
 * Passes a null kind with the Unavailable tone, so the status has no "Departs" or "Arrives" word
 * and only the "Status unavailable" label.
 */
@Preview(showBackground = true)
@Composable
internal fun previewTampaTrip() {
    TravelTripCard(
        title = "Trip to Tampa",
        date = "Fri, Aug 7",
        departureAirport = "TPA",
        arrivalAirport = "EWR",
        onClick = {},
        tag = "Return",
        flightNumber = "UA 1450",
        departureTime = "6:10pm EDT",
        arrivalTime = "8:52pm EDT",
        flightStatus =
            TravelFlightStatus(
                kind = null,
                label = "Status unavailable",
                tone = TravelFlightStatusTone.Unavailable,
            ),
    )
}

/**
 * Minimal card: only the title, date, airports and onClick that every preview passes. Flight
 * number, times, status and risk all stay at their defaults.
 */
@Preview(showBackground = true)
@Composable
internal fun previewNewarkTrip() {
    TravelTripCard(
        title = "Newark",
        date = "Mon, Aug 3",
        departureAirport = "ATL",
        arrivalAirport = "EWR",
        onClick = {},
    )
}

/**
 * Departure and arrival times carry different zone suffixes, GMT+1 and EDT, to check mixed-zone
 * text.
 */
@Preview(showBackground = true)
@Composable
internal fun previewNewyorkTripWithFlightAndStatus() {
    TravelTripCard(
        title = "New York",
        date = "Fri, Oct 2",
        departureAirport = "LHR",
        arrivalAirport = "JFK",
        onClick = {},
        flightNumber = "BA 117",
        departureTime = "6:25am GMT+1",
        arrivalTime = "9:10am EDT",
        flightStatus = PreviewOnTime,
    )
}

/**
 * Two cards for the same flight stacked together: the first uses 12-hour times and the second
 * 24-hour times. The difference in text width shows directly in the layout.
 */
@Preview(showBackground = true)
@Composable
internal fun previewlondonTrip() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TravelTripCard(
            title = "London",
            date = "Fri, Oct 2",
            departureAirport = "JFK",
            arrivalAirport = "LHR",
            onClick = {},
            flightNumber = "BA 178",
            departureTime = "12:45pm EDT",
            arrivalTime = "12:55am GMT+1",
            flightStatus = PreviewOnTime,
        )
        TravelTripCard(
            title = "London",
            date = "Fri, Oct 2",
            departureAirport = "JFK",
            arrivalAirport = "LHR",
            onClick = {},
            flightNumber = "BA 178",
            departureTime = "12:45 EDT",
            arrivalTime = "00:55 GMT+1",
            flightStatus = PreviewOnTime,
        )
    }
}

/**
 * Named preview: the long itinerary title with a tag and status but no departure or arrival time,
 * so the title length is seen without the times row.
 */
@Preview(
    name = "Long itinerary",
    showBackground = true,
)
@Composable
internal fun previewLongItineraryTrip() {
    TravelTripCard(
        title = "Trip to Newark Liberty International Airport via a Long Connecting Itinerary",
        date = "Wednesday, September 30",
        departureAirport = "ATL",
        arrivalAirport = "EWR",
        onClick = {},
        tag = "Return",
        flightNumber = "DL 2052",
        flightStatus = PreviewOnTime,
    )
}

/**
 * Named preview that pairs a reduced card with a full one for contrast.
 */
@Preview(
    name = "Mixed states (column)",
    showBackground = true,
)
@Composable
internal fun previewMixedTripStates() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Reduced card: hideTimesBar and isGreyed are set, and no times or status are given.
        TravelTripCard(
            title = "Trip to Newark",
            date = "Mon, Aug 3",
            departureAirport = "ATL",
            arrivalAirport = "EWR",
            onClick = {},
            flightNumber = "DL 2052",
            hideTimesBar = true,
            isGreyed = true,
        )
        // Full card: times, the shared on-time status and a risk row.
        TravelTripCard(
            title = "Trip to Newark",
            date = "Mon, Aug 3",
            departureAirport = "ATL",
            arrivalAirport = "EWR",
            onClick = {},
            flightNumber = "DL 2052",
            departureTime = "5:34pm EST",
            arrivalTime = "7:56pm EST",
            flightStatus = PreviewOnTime,
            risk =
                TravelTripRisk(
                    dotColor = appColors.lobster50,
                    label = "High chance of flight disruption",
                ),
        )
    }
}

/**
 * Draws one card per entry of PreviewTimesSamples. Each entry supplies the airport codes and both
 * time strings, and the arrival code also builds the title.
 */
@Preview(showBackground = true)
@Composable
internal fun previewTripTimesSamples() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for (times in PreviewTimesSamples) {
            TravelTripCard(
                title = "Trip to ${times.to}",
                date = "Fri, Oct 2",
                departureAirport = times.from,
                arrivalAirport = times.to,
                onClick = {},
                flightNumber = "DL 105",
                departureTime = times.departs,
                arrivalTime = times.arrives,
                flightStatus = PreviewOnTime,
                directionSeparator = "to",
            )
        }
    }
}

// Previews rendered inside fixed-width hosts
@Preview(showBackground = true)
@Composable
internal fun previewNewYorkTripWidth411Scaled() {
    // Renders PreviewNewYorkTrip as the host content at 411dp with 2.0f as the second argument.
    TravelTimesWidthPreviewHost(411.dp, 2.0f) {
        PreviewNewYorkTrip()
    }
}

@Preview(showBackground = true)
@Composable
internal fun previewNewYorkTripWidth360Scaled() {
    // Same content and 2.0f argument as the 411dp preview, narrowed to 360dp to compare wrapping.
    TravelTimesWidthPreviewHost(360.dp, 2.0f) {
        PreviewNewYorkTrip()
    }
}

@Preview(showBackground = true)
@Composable
internal fun previewTimesWidth360() {
    // Host called with only a width, so its remaining parameters take their defaults.
    TravelTimesWidthPreviewHost(360.dp)
}

@Preview(showBackground = true)
@Composable
internal fun previewTimesWidth384() {
    // Same default host content at 384dp, between the 360dp and 411dp previews.
    TravelTimesWidthPreviewHost(384.dp)
}

@Preview(showBackground = true)
@Composable
internal fun previewTimesWidth411() {
    // Same default host content at the widest width used in this set, 411dp.
    TravelTimesWidthPreviewHost(411.dp)
}

@Preview(showBackground = true)
@Composable
internal fun previewTimesWidth360Scaled() {
    // 360dp host with 1.3f as the second argument and default content, unlike the 2.0f previews
    // above.
    TravelTimesWidthPreviewHost(360.dp, 1.3f)
}
