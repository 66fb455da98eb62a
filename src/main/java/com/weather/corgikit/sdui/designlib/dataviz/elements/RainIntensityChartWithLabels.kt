/*
 * Previews the labeled rain intensity chart with six hourly points.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders the preview.
 */
@Preview(showBackground = true)
@Composable
fun rainIntensityChartPreview() {
    // Values dip from 34 to 20 at 7 AM and then climb to 85, so the preview shows both a fall and
    // a rise.
    val data = listOf(
        RainIntensityDataPoint("6 AM", 34f),
        RainIntensityDataPoint("7 AM", 20f),
        RainIntensityDataPoint("8 AM", 45f),
        RainIntensityDataPoint("9 AM", 64f),
        RainIntensityDataPoint("10 AM", 70f),
        RainIntensityDataPoint("11 AM", 85f)
    )
    RainIntensityChartWithLabels(
        title = "Rain Intensity Across Your Window",
        dataPoints = data,
    )
}
