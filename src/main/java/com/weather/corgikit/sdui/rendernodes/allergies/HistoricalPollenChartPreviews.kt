/*
 * Previews HistoricalPollenChart three times, each pairing one chart data set with a pollenIndex
 * and a month name as trackingLabel, with a no-op onMonthSelected.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun aprilChartPreview() {
    // The only preview that uses the tree chart data.
    HistoricalPollenChart(
        chartData = previewTreeChartData,
        pollenIndex = 3,
        trackingLabel = "April",
        onMonthSelected = {},
    )
}

@Preview
@Composable
private fun mayChartPreview() {
    HistoricalPollenChart(
        chartData = previewChartData,
        pollenIndex = 4,
        trackingLabel = "May",
        onMonthSelected = {},
    )
}

@Preview
@Composable
private fun januaryChartPreview() {
    // Combines the low chart data with pollenIndex 0.
    HistoricalPollenChart(
        chartData = previewLowChartData,
        pollenIndex = 0,
        trackingLabel = "January",
        onMonthSelected = {},
    )
}
