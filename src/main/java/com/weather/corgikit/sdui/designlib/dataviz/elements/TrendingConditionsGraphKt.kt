/*
 * Renders design-time previews of TrendingConditionsGraph for temperature, feels-like and wind
 * charts, each fed 24 hourly samples. A public preview passes showLabels into shared content,
 * which builds one set of x-axis labels, pointInTime values and floating strings. Each
 * chart-specific preview wraps its own series in its data type and a ChartData, then hands off to
 * PreviewGraph. PreviewGraph supplies preview strings, icons and dependencies, builds the graph
 * and calls RenderChart.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.FeelsLikeData
import com.weather.corgikit.graphs.data.TemperatureData
import com.weather.corgikit.graphs.data.WindData
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

private const val TODAY_DAILY_INDEX = 1

/**
 * Draws one chart in a full-width, 250dp-tall box on the dove background. The same
 * PreviewResourceProvider is both installed as LocalResourceProvider and passed to RenderChart, so
 * lookups through either path see the same labels and icons.
 */
@Composable
private fun PreviewGraph(chartType: ChartType, chartData: ChartData, showLabels: Boolean) {
    // Keys are the string ids the graph may request. Values such as "{{value}}°" carry a {{value}}
    // placeholder rather than a finished string.
    val labels = mapOf(
        "Weather:now" to "Now",
        "Common:degree" to "{{value}}°",
        "Common:percent" to "{{value}}%",
        "Common:more" to "More",
    )
    val iconMap = mapOf(R.drawable.ic_rain_drop to "rain_drop")
    val context = PreviewResourceProvider(drawablesReversed = iconMap, strings = labels)
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .background(appColors.dove),
    ) {
        PreviewDependencyProvider {
            // get<Logger>() runs inside PreviewDependencyProvider's content, so the lookup happens
            // within that provider's scope. remember keeps a single callback instance across
            // recompositions.
            CompositionLocalProvider(LocalResourceProvider.provides(context)) {
                // Selection callback does nothing in previews
                val onItemSelected = remember { { _: Int, _: String? -> } }
                val logger = get<Logger>()
                // Arguments are passed by position, with an empty string first, so their order
                // must follow TrendingConditionsGraph's constructor.
                TrendingConditionsGraph(
                    "",
                    chartType,
                    chartData,
                    onItemSelected,
                    logger,
                ).RenderChart(context)
            }
        }
    }
}

@Composable
private fun TrendingConditionsTemperaturePreview(
    xAxisLabels: List<String>,
    pointInTime: List<Int>,
    floating: List<String>,
    showLabels: Boolean,
) {
    // There are 24 readings, one per x-axis label. The display strings are derived with toString,
    // so 73 becomes "73".
    val temperature = listOf(
        73, 74, 74, 75, 75, 75, 79, 81, 83, 85, 86, 86, 86, 84, 83, 82, 80, 79, 78, 78, 78, 77, 77, 77,
    )
    val data = TemperatureData(
        xAxisLabels,
        temperature,
        temperature.map { it.toString() },
        pointInTime,
        floating,
    )
    val chart = ChartData(temperature = data)
    PreviewGraph(ChartType.Temperature, chart, showLabels)
}

@Composable
private fun TrendingConditionsFeelsLikePreview(
    xAxisLabels: List<String>,
    pointInTime: List<Int>,
    floating: List<String>,
    showLabels: Boolean,
) {
    val temperature = listOf(
        73, 74, 74, 75, 75, 75, 79, 81, 83, 85, 86, 86, 86, 84, 83, 82, 80, 79, 78, 78, 78, 77, 77, 77,
    )
    // Takes the air-temperature series plus a separate feels-like series. The string list is
    // written out by hand and mirrors the numeric feels-like list entry by entry: 82 becomes "82",
    // and the last entry, 80, becomes "80".
    val data = FeelsLikeData(
        xAxisLabels,
        temperature,
        listOf(82, 85, 87, 89, 90, 90, 90, 88, 87, 86, 84, 83, 82, 82, 82, 81, 81, 81, 80, 80, 80, 79, 79, 80),
        listOf(
            "82",
            "85",
            "87",
            "89",
            "90",
            "90",
            "90",
            "88",
            "87",
            "86",
            "84",
            "83",
            "82",
            "82",
            "82",
            "81",
            "81",
            "81",
            "80",
            "80",
            "80",
            "79",
            "79",
            "80",
        ),
        pointInTime,
        floating,
    )
    val chart = ChartData(feelsLike = data)
    PreviewGraph(ChartType.FeelsLike, chart, showLabels)
}

@Composable
private fun TrendingConditionsWindPreview(
    xAxisLabels: List<String>,
    pointInTime: List<Int>,
    floating: List<String>,
    showLabels: Boolean,
) {
    // Gives 24 speeds that pair index by index with the 24 direction strings passed below.
    val wind = listOf(7, 9, 11, 12, 13, 13, 13, 15, 15, 15, 14, 12, 11, 11, 11, 11, 11, 9, 9, 9, 8, 7, 7, 7)
    val data = WindData(
        xAxisLabels,
        wind,
        wind.map { it.toString() },
        listOf("NE", "ENE", "ENE", "ENE", "ENE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE", "NE"),
        pointInTime,
        floating,
    )
    val chart = ChartData(wind = data)
    PreviewGraph(ChartType.Wind, chart, showLabels)
}

/**
 * Differs from TrendingConditionsGraphPreview only in passing showLabels = false.
 */
@ScreenClasses
@Composable
fun TrendingConditionsGraphLegacyPreview() = TrendingConditionsGraphPreviewContent(false)

@ScreenClasses
@Composable
fun TrendingConditionsGraphPreview() = TrendingConditionsGraphPreviewContent(true)

@Composable
private fun TrendingConditionsGraphPreviewContent(showLabels: Boolean) {
    // Supplies 24 hourly labels starting at 8a. Every series in the three charts is also 24 long,
    // so index i of each series lines up with label i.
    val xAxisLabels = listOf(
        "8a",
        "9a",
        "10a",
        "11a",
        "12p",
        "1p",
        "2p",
        "3p",
        "4p",
        "5p",
        "6p",
        "7p",
        "8p",
        "9p",
        "10p",
        "11p",
        "12a",
        "1a",
        "2a",
        "3a",
        "4a",
        "5a",
        "6a",
        "7a",
    )

    // Passed as the pointInTime argument of all three data types, so every chart receives
    // identical values.
    val dividers = listOf(
        30, 30, 32, 28, 26, 26, 28, 12, 28, 27, 30, 30, 32, 28, 26, 26, 28, 12, 28, 27, 28, 12, 28, 27,
    )
    // Also 24 entries and shared unchanged by all three charts.
    val floating = listOf(
        "0", "10", "25", "40", "1", "100", "0", "0", "0", "0", "0", "10", "25", "40", "1", "100", "0", "0", "5", "8", "0", "0", "0", "0",
    )
    // Stacks three 250dp graphs and two 10dp spacers, giving 3 × 250 + 2 × 10 = 770dp. The
    // vertical scroll lets the lower charts be reached when the preview is shorter than that.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        TrendingConditionsTemperaturePreview(xAxisLabels, dividers, floating, showLabels)
        Spacer(modifier = Modifier.height(10.dp))
        TrendingConditionsFeelsLikePreview(xAxisLabels, dividers, floating, showLabels)
        Spacer(modifier = Modifier.height(10.dp))
        TrendingConditionsWindPreview(xAxisLabels, dividers, floating, showLabels)
    }
}
