/*
 * Previews the flight-summary alert banner from a shared previewAlert. The previewAlert is altered
 * through copy to give a heat warning without a location and a flood watch with one.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

private object TravelFlightSummaryAlertBannerPreviews {

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun previewAlertBanner() {
        TravelFlightSummaryAlertBanner(
            alert = previewAlert,
            onClick = {},
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun extremeHeatBanner() {
        TravelFlightSummaryAlertBanner(
            alert = previewAlert.copy(title = "Extreme Heat Warning", areaText = null),
            onClick = {},
        )
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun floodWatchBanner() {
        // onClick is left out here, so TravelFlightSummaryAlertBanner must declare a default for
        // it. The other previews pass an empty lambda.
        TravelFlightSummaryAlertBanner(
            alert = previewAlert.copy(title = "Flood Watch", areaText = "Newark, NJ"),
        )
    }
}
