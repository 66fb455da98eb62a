/*
 * Draws a small fixed-size sun chart for one chart type. It takes its values and bounds from
 * ChartDataProvider and passes them to the renderer that GraphRendererFactory picks for that type.
 * A sun icon is the label, and the line is a single solid stroke. Nothing is drawn while any value
 * is missing.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.sizeWithTestTag
import com.weather.corgikit.context.testTagConcat
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartDataProvider
import com.weather.corgikit.graphs.data.ChartType
import com.weather.resources.appColors

class SunChart(
    private val chartType: ChartType,
    private val chartData: ChartData,
) {
    @Composable
    fun RenderChart() {
        val graphData = ChartDataProvider()
        // The test tag joins the chart type key with "Chart", and the size is fixed at 156 by 57
        // dp.
        val modifier = testTagConcat(
            chartType.key,
            "Chart",
            Modifier.size(width = 156.dp, height = 57.dp),
        )

        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Values are requested with index 0, and each inner list is one series.
            val values = graphData.getValues(chartType, chartData, 0)
            // Returning here leaves the Box empty, so one null in any series hides the whole
            // chart. This check is also what makes the non-null cast below hold.
            if (valuesContainNull(values)) {
                return@Box
            }

            val renderer = GraphRendererFactory().getChartRenderer(this@SunChart.chartType)
            renderer.Render(
                minValue = graphData.getLowerBound(chartType, chartData),
                maxValue = graphData.getUpperBound(chartType, chartData),
                values = values as List<List<Double>>,
                valueLabel = listOf({ SunIcon(this@SunChart.chartData.sunMoon.moonPhaseCode) }),
                stroke = listOf(
                    GraphStroke(
                        pattern = GraphStrokePattern.SOLID,
                        colors = listOf(appColors.panther),
                        width = 2,
                    ),
                ),
                fill = listOf(null),
                extra = null,
            )
        }
    }

    @Composable
    private fun SunIcon(moonPhaseCode: String?) {
        val color = appColors.elephant30
        // The moon phase code is only checked for null. Its value never changes the icon, and a
        // null code leaves this Box empty.
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            // Background circle & sun icon
            if (moonPhaseCode != null) {
                Canvas(
                    modifier = Modifier,
                    onDraw = remember(color) { { drawCircle(color = color, radius = 9.dp.toPx()) } },
                )
                Image(
                    painter = painterResource(R.drawable.ic_sun),
                    contentDescription = null,
                    modifier = sizeWithTestTag(16f, Modifier, "sunIcon"),
                )
            }
        }
    }

    // Check whether any series of data has missing values
    private fun valuesContainNull(values: List<List<Double?>>) = values.any { it.contains(null) }
}
