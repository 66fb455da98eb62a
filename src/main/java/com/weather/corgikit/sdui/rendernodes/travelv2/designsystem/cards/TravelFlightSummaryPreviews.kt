/*
 * Previews TravelFlightSummary for departure and arrival ends with no status and with the OnTime,
 * Delayed, Early and Cancelled statuses, plus one mostly empty summary. Every preview passes
 * literal strings, so the scheduled times, local times and delay minutes are set by hand to agree
 * with each other and are not computed.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert

private object TravelFlightSummaryPreviews {
    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun newarkDepartureSummary() {
        // status is left out, so this shows the summary with the parameter's default status.
        TravelFlightSummary(
            formattedTimestamp = "April 23, 8:05 AM (EDT)",
            flightNumber = "1141",
            destinationLabel = "Newark International (EWR)",
            end = TravelFlightEnd.Departure,
            localTime = "8:05 AM EDT",
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun atlantaDelayedSummary() {
        // The delay crosses midnight: 11:45 PM plus delayMinutes = 78 gives 1:03 AM, which is the
        // localTime shown.
        TravelFlightSummary(
            formattedTimestamp = "December 10, 11:45 PM (EST)",
            flightNumber = "1141",
            destinationLabel = "Hartsfield-Jackson Atlanta International (ATL)",
            end = TravelFlightEnd.Departure,
            status = TravelFlightSummaryStatus.Delayed,
            localTime = "1:03 AM EST",
            delayMinutes = 78,
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun newarkOnTimeSummary() {
        TravelFlightSummary(
            formattedTimestamp = "April 23, 8:05 AM (EDT)",
            flightNumber = "1141",
            destinationLabel = "Newark International (EWR)",
            end = TravelFlightEnd.Departure,
            status = TravelFlightSummaryStatus.OnTime,
            localTime = "8:05 AM EDT",
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun jfkOnTimeSummary() {
        // This preview uses a 24-hour clock and a British Summer Time zone label, unlike the
        // 12-hour EDT and EST times used elsewhere.
        TravelFlightSummary(
            formattedTimestamp = "October 13, 18:10 (British Summer Time)",
            flightNumber = "100",
            destinationLabel = "John F. Kennedy Intl Airport (JFK)",
            end = TravelFlightEnd.Departure,
            status = TravelFlightSummaryStatus.OnTime,
            localTime = "18:10 BST",
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun tampaEarlyArrivalSummary() {
        // The flight is scheduled at 10:27 AM but arrives at 10:15 AM, 12 minutes early.
        // localTimeActual repeats that time, and no delayMinutes is passed.
        TravelFlightSummary(
            formattedTimestamp = "April 23, 10:27 AM (EDT)",
            flightNumber = "1141",
            destinationLabel = "Tampa International (TPA)",
            end = TravelFlightEnd.Arrival,
            status = TravelFlightSummaryStatus.Early,
            localTime = "10:15 AM EDT",
            localTimeActual = "10:15 AM EDT",
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun tampaDelayedSummary() {
        // 10:27 AM plus delayMinutes = 14 gives the 10:41 AM localTime. This is the only preview
        // that passes an alert, built directly as a TravelFlightSummaryAlert with bounds as a
        // comma-separated string, together with an onAlertBannerClick handler.
        TravelFlightSummary(
            formattedTimestamp = "April 23, 10:27 AM (EDT)",
            flightNumber = "1141",
            destinationLabel = "Tampa International (TPA)",
            end = TravelFlightEnd.Arrival,
            status = TravelFlightSummaryStatus.Delayed,
            localTime = "10:41 AM EDT",
            delayMinutes = 14,
            alert = TravelFlightSummaryAlert(
                headline = "Tropical Storm Watch",
                locationName = "Tampa, FL",
                expires = "12 AM Fri EST",
                bounds = "27.98,-82.53",
            ),
            onAlertBannerClick = {},
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun ewrEmptySummary() {
        // Only destinationLabel and end are set, with a null timestamp and a null flight number,
        // so every other parameter takes its default.
        TravelFlightSummary(
            formattedTimestamp = null,
            flightNumber = null,
            destinationLabel = "EWR",
            end = TravelFlightEnd.Departure,
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun newarkCancelledSummary() {
        // Cancelled keeps localTime equal to the scheduled 8:05 AM because no delay is given.
        TravelFlightSummary(
            formattedTimestamp = "April 23, 8:05 AM (EDT)",
            flightNumber = "1141",
            destinationLabel = "Newark International (EWR)",
            end = TravelFlightEnd.Departure,
            status = TravelFlightSummaryStatus.Cancelled,
            localTime = "8:05 AM EDT",
        )
    }
}
