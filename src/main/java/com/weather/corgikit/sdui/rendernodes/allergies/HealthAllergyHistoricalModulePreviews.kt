/*
 * Previews render HealthAllergyHistoricalContent for different selected bars, with analytics going
 * to PreviewAnalyticsLogger and a no-op bar callback. The selected index and label are passed
 * separately, so each preview pairs them by hand: 0 with January, 3 with April, 4 with May.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.di.PreviewAnalyticsLogger
import kotlinx.collections.immutable.persistentListOf

@Composable
@Preview(showBackground = true)
private fun previewJanuary() {
    // Covers the null section title with peak highlighting off.
    HealthAllergyHistoricalContent(
        sectionTitleStringKey = null,
        chartData = previewChartData,
        selectedBarIndex = 0,
        selectedLabel = "January",
        onBarSelected = {},
        isHighlightPeaksOn = false,
        analytics = PreviewAnalyticsLogger,
    )
}

@Composable
@Preview(showBackground = true)
private fun previewApril() {
    // Copies previewChartData but replaces peakRows with one Tree peak dated April, so the
    // highlighted view has a row that matches the selected bar.
    HealthAllergyHistoricalContent(
        sectionTitleStringKey = "WellBeing:historicalPollenCounts",
        chartData = previewChartData.copy(
            peakRows = persistentListOf(
                PeakRowData(pollenType = PollenType.Tree, dateString = "April")
            )
        ),
        selectedBarIndex = 3,
        selectedLabel = "April",
        onBarSelected = {},
        isHighlightPeaksOn = true,
        analytics = PreviewAnalyticsLogger,
    )
}

@Composable
@Preview(showBackground = true)
private fun previewMay() {
    // Turns highlighting on while keeping the original previewChartData peak rows, for comparison
    // with the April preview.
    HealthAllergyHistoricalContent(
        sectionTitleStringKey = "WellBeing:historicalPollenCounts",
        chartData = previewChartData,
        selectedBarIndex = 4,
        selectedLabel = "May",
        onBarSelected = {},
        isHighlightPeaksOn = true,
        analytics = PreviewAnalyticsLogger,
    )
}
