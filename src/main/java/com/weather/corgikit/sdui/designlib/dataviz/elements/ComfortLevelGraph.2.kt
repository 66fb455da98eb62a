package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Renders the preview.
 */
@Preview(showBackground = true)
@Composable
fun comfortGraphPreview() {
    // The series climbs from 65 to a peak of 85 and falls back to 70. No threshold is passed,
    // so this preview shows the graph with its default threshold.
    ComfortLevelGraph(
        dataPoints = listOf(
            ComfortDataPoint(65F),
            ComfortDataPoint(70F),
            ComfortDataPoint(75F),
            ComfortDataPoint(80F),
            ComfortDataPoint(85F),
            ComfortDataPoint(83F),
            ComfortDataPoint(80F),
            ComfortDataPoint(75F),
            ComfortDataPoint(70F),
        ),
        modifier = Modifier.height(120.dp)
    )
}

/**
 * Renders the preview.
 */
@Preview(showBackground = true)
@Composable
fun comfortGraphWithThresholdPreview() {
    // With threshold = 70F, the data starts below the threshold, rises above it, and ends
    // below it. This shows both crossings.
    ComfortLevelGraph(
        dataPoints = listOf(
            ComfortDataPoint(60F),
            ComfortDataPoint(70F),
            ComfortDataPoint(85F),
            ComfortDataPoint(90F),
            ComfortDataPoint(85F),
            ComfortDataPoint(75F),
            ComfortDataPoint(60F),
            ComfortDataPoint(55F),
            ComfortDataPoint(50F),
            ComfortDataPoint(45F),
            ComfortDataPoint(40F),
        ),
        modifier = Modifier.height(120.dp),
        threshold = 70F,

        )
}
