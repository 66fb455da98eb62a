/*
 * Supplies preview lambdas that render HistoricalPollenChart for three sample data sets, each with
 * its own integer argument, month label and an empty callback.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable

object ComposableSingletonsHistoricalPollenChartKt {
    internal val mayChartPreviewContent: @Composable () -> Unit = {
        HistoricalPollenChart(previewChartData, 4, "May", {})
    }

    internal val aprilChartPreviewContent: @Composable () -> Unit = {
        HistoricalPollenChart(previewTreeChartData, 3, "April", {})
    }

    /**
     * Pairs the low-value data set with 0.
     */
    internal val januaryChartPreviewContent: @Composable () -> Unit = {
        HistoricalPollenChart(previewLowChartData, 0, "January", {})
    }
}
