/*
 * Feeds previewLowHigh sample data to TravelLowHighForecast, always with the same uuid and
 * uniqueId. The variants are the default data, a three-entry version, and a copy whose eight bar
 * lows and highs are replaced.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.runtime.Composable
import com.weather.corgikit.graphs.data.LowHighData

@Composable
/**
 * Composable singletons for travel low high forecast.
 */
internal fun drawLowHighPreview() {
    TravelLowHighForecast(
        uuid = "preview",
        uniqueId = "TravelHub:localForecast",
        data = previewLowHigh(),
    )
}

@Composable
/**
 * Composable singletons for travel low high forecast.
 */
internal fun drawLowHighPreviewThree() {
    TravelLowHighForecast(
        uuid = "preview",
        uniqueId = "TravelHub:localForecast",
        data = previewLowHigh(count = 3),
    )
}

@Composable
/**
 * Composable singletons for travel low high forecast.
 */
internal fun drawLowHighPreviewFull() {
    TravelLowHighForecast(
        uuid = "preview",
        uniqueId = "TravelHub:localForecast",
        data = previewLowHigh().copy(
            barLows = listOf(-12, 5, 40, 61, 72, 88, 90, 101),
            barLowLabels = listOf("-12", "5", "40", "61", "72", "88", "90", "101"),
            barHighs = listOf(10, 38, 71, 95, 104, 110, 112, 115),
            barHighLabels = listOf("10", "38", "71", "95", "104", "110", "112", "115"),
        ),
    )
}
