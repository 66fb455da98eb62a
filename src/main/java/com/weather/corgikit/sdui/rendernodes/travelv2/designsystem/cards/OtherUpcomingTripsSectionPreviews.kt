/*
 * Renders the other-upcoming-trips row list in Compose previews for several sets of trips: one
 * trip under a Spanish locale, one trip, two trips, and two trips with missing fields. Each
 * preview builds its trips with previewTrip and hands them to PreviewRowList as a persistent list.
 * No data or state is shared between the previews.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.persistentListOf

private object OtherUpcomingTripsSectionPreviews {

    /**
     * Setting locale to "es" makes the preview resolve Spanish resources. The long title and the
     * three airport codes, EWR to MAD to SCQ, give a trip with a stopover.
     */
    @Preview(showBackground = true, showSystemUi = true, locale = "es")
    @Composable
    fun spanishTripPreview() {
        PreviewRowList(
            trips = persistentListOf(
                previewTrip(
                    id = "t2",
                    destinationCity = "Viaje a Santiago de Compostela con escala en Madrid",
                    airportCodes = listOf("EWR", "MAD", "SCQ"),
                    dateRange = "23 de abril - 26 de abril de 2026",
                ),
            ),
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun singleTripPreview() {
        PreviewRowList(
            trips = persistentListOf(
                previewTrip(
                    id = "t2",
                    destinationCity = "Trip to Albany",
                    airportCodes = listOf("EWR", "ALB"),
                    dateRange = "May 2 - 9",
                ),
            ),
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun twoTripsPreview() {
        // The second trip passes isRoundtrip = true and the first leaves it at previewTrip's
        // default, so both kinds of trip appear side by side.
        PreviewRowList(
            trips = persistentListOf(
                previewTrip(
                    id = "t2",
                    destinationCity = "Trip to Albany",
                    airportCodes = listOf("EWR", "ALB"),
                    dateRange = "May 2 - 9",
                ),
                previewTrip(
                    id = "t3",
                    destinationCity = "Trip to Seattle",
                    airportCodes = listOf("JFK", "SEA"),
                    dateRange = "June 14 - 21",
                    isRoundtrip = true,
                ),
            ),
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun nullDestinationsPreview() {
        // Both trips pass destinationCity = null, and the second also has a null dateRange, so
        // these rows have only their airport codes to show.
        PreviewRowList(
            trips = persistentListOf(
                previewTrip(
                    id = "t2",
                    destinationCity = null,
                    airportCodes = listOf("EWR", "TPA"),
                    dateRange = "April 23 - 26",
                ),
                previewTrip(
                    id = "t3",
                    destinationCity = null,
                    airportCodes = listOf("LHR", "CDG"),
                    dateRange = null,
                    isRoundtrip = true,
                ),
            ),
        )
    }

}
