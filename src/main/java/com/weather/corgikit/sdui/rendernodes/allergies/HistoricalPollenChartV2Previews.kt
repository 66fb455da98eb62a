/*
 * Renders HistoricalPollenChartV2 in four Compose previews, each starting at a different month
 * index with a matching label, so the first (0), last (11) and two middle months can be checked.
 * Three use previewChartData and April uses previewLowChartData. Every selection callback discards
 * its arguments, so taps in a preview affect nothing outside the chart.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun previewJanuaryChart() {
    HistoricalPollenChartV2(
        chartPoints = previewChartData,
        initialIndex = 0,
        initialMonthlyLabel = "January",
        onValueSelected = ::ignoreJanuarySelection
    )
}

@Preview
@Composable
private fun previewDecemberChart() {
    HistoricalPollenChartV2(
        chartPoints = previewChartData,
        initialIndex = 11,
        initialMonthlyLabel = "December",
        onValueSelected = ::ignoreDecemberSelection
    )
}

@Preview
@Composable
private fun previewAprilChart() {
    HistoricalPollenChartV2(
        chartPoints = previewLowChartData,
        initialIndex = 3,
        initialMonthlyLabel = "April",
        onValueSelected = ::ignoreAprilSelection
    )
}

@Preview
@Composable
private fun previewMayChart() {
    HistoricalPollenChartV2(
        chartPoints = previewChartData,
        initialIndex = 4,
        initialMonthlyLabel = "May",
        onValueSelected = ::ignoreMaySelection
    )
}

/**
 * Each preview has its own no-op handler with the onValueSelected shape: an index plus a selected
 * flag.
 */
private fun ignoreJanuarySelection(index: Int, selected: Boolean) = Unit

private fun ignoreDecemberSelection(index: Int, selected: Boolean) = Unit

private fun ignoreAprilSelection(index: Int, selected: Boolean) = Unit

private fun ignoreMaySelection(index: Int, selected: Boolean) = Unit
