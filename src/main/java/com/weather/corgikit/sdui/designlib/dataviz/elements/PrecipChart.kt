/*
 * Previews the precipitation chart: intensity data and the PrecipIntensity type go into a
 * PrecipChart, which is drawn by calling RenderChart inside a fixed-height box.
 */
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
import com.weather.util.logging.Logger

/**
 * Renders the preview.
 */
@Preview("bw1x", widthDp = 392, heightDp = 260)
@Composable
fun precipChartPreview() {
    val chartData = ChartData(precipitationIntensity = precipIntensityPreviewData)
    val chartType = ChartType.PrecipIntensity
    // Height is set before the top padding, so the 130 dp box leaves 115 dp for the chart, which
    // is pinned to the top start.
    Box(modifier = Modifier.height(130.dp).padding(top = 15.dp), contentAlignment = Alignment.TopStart,) {
        PrecipChart(
            chartType = chartType,
            chartData = chartData,
            logger = Logger.logcat
        ).RenderChart()
    }
}
