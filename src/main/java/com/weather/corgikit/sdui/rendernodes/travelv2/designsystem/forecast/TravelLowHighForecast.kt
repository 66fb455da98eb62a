/*
 * Renders a travel section that puts a section header above a fixed-height low/high temperature
 * chart, and supplies canned data and previews for it. TravelLowHighForecast wraps the given
 * LowHighData in ChartData and passes it with the id to ChartWidget as a LowHigh chart.
 * previewLowHigh builds up to eight days of parallel lists, and takeDays trims an existing
 * LowHighData. The three previews show eight, five and four days inside a shared preview
 * dependency wrapper.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.LowHighData
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeader
import com.weather.corgikit.sdui.rendernodes.graphs.render.ChartWidget
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Height of the Box that bounds ChartWidget, so the chart's height does not change with the number
 * of days.
 */
private val CHART_HEIGHT = 216.dp
private val TITLE_TO_CHART_SPACING = 16.dp

/**
 * Keyed strings handed to PreviewResourceProvider in LowHighPreviewProvider, so previews have
 * these texts available under these keys.
 */
private val previewStrings = mapOf(
    "TravelHub:localForecast" to "Local forecast",
    "Common:degree" to "{{value}}\u00b0",
    "Common:percent" to "{{value}}%",
)

/**
 * Section header above a low/high chart of the given days.
 * Renders nothing when [lowHigh] has no days.
 */
@Composable
fun TravelLowHighForecast(
    _id: String,
    title: String,
    lowHigh: LowHighData,
    modifier: Modifier = Modifier,
) {
    // Only weekDay is checked, so a value that has day names but empty temperature lists still
    // composes.
    if (lowHigh.weekDay.isEmpty()) return
    Column(
        modifier = modifier.fillMaxWidth().testTagId("travelLowHighForecast"),
        verticalArrangement = Arrangement.spacedBy(TITLE_TO_CHART_SPACING),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title has its own test tag, distinct from the Column's "travelLowHighForecast" tag,
        // so tests can find the header alone.
        ModuleSectionHeader(
            key = title,
            titleTestTag = "travelWeeklyForecastTitle",
        )
        Box(
            modifier = Modifier.height(CHART_HEIGHT).fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // This version of ChartWidget has no square-graph option; the fixed-height box above
            // sizes the chart.
            ChartWidget(
                _id,
                ChartType.LowHigh,
                ChartData(lowHigh = lowHigh),
                null,
                showLegend = true,
            )
        }
    }
}

/**
 * Wraps preview content in PreviewDependencyProvider with the preview strings and a rain-drop
 * drawable mapping. All three previews share this wrapper.
 */
@Composable
private fun LowHighPreviewProvider(content: @Composable () -> Unit) {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            drawablesReversed = mapOf(R.drawable.ic_rain_drop to "rain_drop"),
            strings = previewStrings,
        ),
        previewContent = content,
    )
}

@ScreenClasses
@Composable
fun TravelLowHighForecastPreview() {
    LowHighPreviewProvider {
        TravelLowHighForecast(
            _id = "id-previewWeekly",
            title = "Local forecast",
            lowHigh = previewLowHigh(days = 8),
        )
    }
}

@ScreenClasses
@Composable
fun TravelLowHighForecastExtremesPreview() {
    LowHighPreviewProvider {
        // takeDays(4) keeps five of the eight days: Sat 26 to Wed 30, with mins 74, 76, 76, 77, 77
        // and maxs 83, 82, 83, 84, 85.
        TravelLowHighForecast(
            _id = "id-previewWeeklyExtremes",
            title = "Local forecast",
            lowHigh = previewLowHigh(days = 8).takeDays(4),
        )
    }
}

@ScreenClasses
@Composable
fun TravelLowHighForecastShortPreview() {
    LowHighPreviewProvider {
        // previewLowHigh(days = 4) gives four days, one fewer than the Extremes preview, whose
        // takeDays(4) keeps five.
        TravelLowHighForecast(
            _id = "id-previewWeeklyShort",
            title = "Local forecast",
            lowHigh = previewLowHigh(days = 4),
        )
    }
}

/** Canned [LowHighData] spanning [days] entries */
internal fun previewLowHigh(days: Int = 8): LowHighData {
    // The lists are parallel by index, and take(days) cuts each to the same length; for example,
    // days = 3 gives Sat, Sun and Mon with mins 74, 76, 76. A days value above 8 keeps all eight
    // entries. A value of 0 gives empty lists, which make TravelLowHighForecast render nothing. A
    // negative value makes take throw IllegalArgumentException.
    val dayNumbers = listOf("26", "27", "28", "29", "30", "01", "02", "03")
    val weekDays = listOf("Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    val mins = listOf(74, 76, 76, 77, 77, 75, 74, 73)
    val maxs = listOf(83, 82, 83, 84, 85, 85, 84, 82)

    // Labels are the numbers as plain strings, so 74 becomes "74". iconCode and precipChance are
    // trimmed inline to the same length.
    return LowHighData(
        dayNumber = dayNumbers.take(days),
        weekDay = weekDays.take(days),
        currentTemperature = 79,
        temperatureMin = mins.take(days),
        temperatureMinLabel = mins.take(days).map { it.toString() },
        temperatureMax = maxs.take(days),
        temperatureMaxLabel = maxs.take(days).map { it.toString() },
        iconCode = listOf(30, 30, 11, 30, 30, 28, 4, 32).take(days),
        precipChance = listOf("", "43", "51", "24", "24", "10", "80", "0").take(days),
    )
}

/** Keeps the first [days] + 1 entries of every daily series. */
fun LowHighData.takeDays(days: Int): LowHighData {
    // days = 4 gives keep = 5. days = -1 gives keep = 0 and empty series, and any lower value
    // makes take throw.
    val keep = days + 1
    // Fields not listed here, such as currentTemperature, are carried over unchanged by copy.
    return copy(
        dayNumber = dayNumber.take(keep),
        weekDay = weekDay.take(keep),
        temperatureMin = temperatureMin.take(keep),
        temperatureMinLabel = temperatureMinLabel.take(keep),
        temperatureMax = temperatureMax.take(keep),
        temperatureMaxLabel = temperatureMaxLabel.take(keep),
        iconCode = iconCode.take(keep),
        precipChance = precipChance.take(keep),
    )
}
