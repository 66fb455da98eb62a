/*
 * Renders one server-driven chart by first checking the chart data with ChartDataValidator and,
 * when that check passes, choosing a renderer by chart type: a precipitation chart, a sun chart or
 * a trending-conditions graph for every other known type. An unknown type is only logged, and
 * invalid data renders nothing. The trending branch also reads a feature flag and the user's unit
 * preference from app state before building its graph. A preview feeds the widget sample
 * temperature data.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartDataValidator
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.TemperatureData
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.elements.PrecipChart
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph
import com.weather.corgikit.sdui.views.featureState
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "ChartWidget"

@Composable
fun ChartWidget(
    _id: String,
    chartType: ChartType,
    dataSource: ChartData,
    callback: ((Int, String) -> Unit)?,
    logger: Logger = koinInject(),
    columns: Int? = 6,
    rows: Int = 5,
    showLabels: Boolean = false,
    animate: Boolean = false,
    strokeWidth: Dp = 0.dp,
    showLegend: Boolean = false,
) {
    // The validator receives the logger as well; a false result skips the whole `when`, so the
    // widget emits no UI at all.
    val isValidData = ChartDataValidator().validate(chartType, dataSource, logger)
    if (isValidData) {
        when (chartType) {
            ChartType.PrecipIntensity -> {
                PrecipChart(chartType, dataSource, logger).RenderChart()
            }
            ChartType.Sun -> {
                SunChart(chartType, dataSource).RenderChart()
            }
            // Nothing is drawn for this type; it is only logged at debug level.
            ChartType.Unknown -> {
                logger.d(TAG, LoggingMetaTags.ui) { "unknown chart type=${chartType}" }
            }
            else -> {
                // The flag and unit reads sit in this branch, so only trending graphs subscribe to
                // them.
                val isHourlyModuleRedesignEnabled by featureState { this.isHourlyModuleRedesignEnabled }
                // A missing or unrecognised preference falls back to the default unit system; the
                // result is true for any system except Imperial, and it is passed as
                // temperatureIsCelsius.
                val isNotImperialUnits by rememberAppStateValue {
                    (AppState.UnitSystem.from(upsxUnitsPreference) ?: AppState.UnitSystem.defaultSystem) != AppState.UnitSystem.Imperial
                }

                // The widget's generic parameters are mapped positionally onto graph settings:
                // columns to nowIndex, rows to initialScrollIndex, animate to
                // enableFlatLinePadding, strokeWidth to horizontalPadding, showLegend to
                // applyTodayTabLayout, and showLabels to readMode. The callback is wrapped so a
                // null key reaches it as "", and a null callback gives a null navigateTo.
                TrendingConditionsGraph(
                    _id = _id,
                    chartType = chartType,
                    chartData = dataSource,
                    navigateTo = callback?.let { navigate -> { index: Int, key: String? -> navigate(index, key.orEmpty()) } },
                    logger = logger,
                    nowIndex = columns,
                    initialScrollIndex = rows,
                    enableFlatLinePadding = animate,
                    horizontalPadding = strokeWidth,
                    applyTodayTabLayout = showLegend,
                    hourlyRedesignEnabled = isHourlyModuleRedesignEnabled,
                    temperatureIsCelsius = isNotImperialUnits,
                ).RenderChart(readMode = showLabels)
            }
        }
    }
}

@Preview
@Composable
fun TemperatureChartPreview() {
    // Ten hourly timestamps, each paired by position with the value lists below; all five lists
    // hold ten entries.
    val xValues = listOf("2023-05-09T11:00:00-0600", "2023-05-09T12:00:00-0600", "2023-05-09T13:00:00-0600", "2023-05-09T14:00:00-0600", "2023-05-09T15:00:00-0600",
        "2023-05-09T16:00:00-0600", "2023-05-09T17:00:00-0600", "2023-05-09T18:00:00-0600", "2023-05-09T19:00:00-0600", "2023-05-09T20:00:00-0600")
    val yValues = listOf(53, 58, 62, 65, 66, 67, 68, 67, 66, 63)
    val yValuesString = listOf("53", "58", "62", "65", "66", "67", "68", "67", "66", "63")
    val secondaryYValues = listOf(30, 30, 32, 28, 26, 26, 28, 12, 28, 27)
    val secondaryString = listOf("0", "10", "25", "40", "1", "100", "0", "0", "0", "0")
    val modelElement: ChartData = ChartData(
        TemperatureData(xValues, yValues, yValuesString, secondaryYValues, secondaryString)
    )

    // The fixed 282 dp height gives the preview a bounded area, and PreviewDependencyProvider
    // supplies the dependencies the widget resolves.
    Box(modifier = Modifier.fillMaxWidth().height(282.dp), contentAlignment = Alignment.TopStart) {
        PreviewDependencyProvider {
            ChartWidget(
                _id = "",
                chartType = ChartType.Temperature,
                dataSource = modelElement,
                callback = null,
                logger = Logger.logcat,
            )
        }
    }
}
