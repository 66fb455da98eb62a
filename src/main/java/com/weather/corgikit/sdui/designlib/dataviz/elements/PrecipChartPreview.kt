package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.PrecipData
import com.weather.resources.ForceDarkTheme
import com.weather.util.logging.Logger

/**
 * 8 x-axis positions with stacked precip intensities (2 or 4 levels)
 * and mixed precip types per position.
 */
internal val precipIntensityPreviewData =
    PrecipData(
        validTimeLocal = listOf("Now", "10a", "11a", "12p", "1p", "2p", "3p", "4p"),
        precipRate =
            listOf(
                listOf(5.0, 6.0),
                listOf(0.7, 1.0, 2.0, 3.0),
                listOf(6.0, 7.0, 8.0, 9.0),
                listOf(1.0, 1.0, 4.0, 4.0),
                listOf(0.7, 1.0, 2.0, 3.0),
                listOf(0.7, 1.0, 2.0, 3.0),
                listOf(0.7, 1.0, 2.0, 3.0),
                listOf(0.7, 1.0),
            ),
        precipType =
            listOf(
                // Now: 2-level rain/mix
                listOf("rain", "mix"),
                // 10a: 4-level — 2 rain, 2 snow
                listOf("rain", "rain", "snow", "snow"),
                // 11a: 4-level — 2 rain, 2 snow
                listOf("rain", "rain", "snow", "snow"),
                // 12p: 4-level all rain
                listOf("rain", "rain", "rain", "rain"),
                // 1p: 4-level all snow
                listOf("snow", "snow", "snow", "snow"),
                // 2p: 4-level all mix
                listOf("mix", "mix", "mix", "mix"),
                // 3p: 4-level — 2 rain, 2 snow
                listOf("rain", "rain", "snow", "snow"),
                // 4p: 2-level rain
                listOf("rain", "rain"),
            ),
    )

/**
 * This is the light-theme preview. The dark variant below reuses it, so both show the same data.
 */
@Preview
@Composable
internal fun PrecipChartPreview() {
    // Only precipitationIntensity is set; every other chart series keeps its ChartData default.
    val preview =
        ChartData(
            precipitationIntensity = precipIntensityPreviewData,
        )
    // The fixed 130 dp height bounds the chart, and 15 dp of that height goes to top padding.
    Box(
        modifier = Modifier.height(130.dp).padding(top = 15.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        PrecipChart(ChartType.PrecipIntensity, preview, Logger.logcat).RenderChart()
    }
}

@Preview
@Composable
internal fun PrecipChartPreviewDark() {
    ForceDarkTheme {
        // Same content as the light preview, with the theme forced dark whatever the system
        // setting.
        PrecipChartPreview()
    }
}
