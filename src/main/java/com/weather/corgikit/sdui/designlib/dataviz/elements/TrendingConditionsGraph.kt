/*
 * Draws a horizontally scrolling weather chart in Compose, with one column per time label that the
 * ChartDataProvider returns for the chosen chart type. Each column holds a time label, an icon, a
 * slice of the graph and an optional precip-chance slot. RenderChart builds the provider and the
 * LazyRow, then GetChartContents builds each column by asking the per-index helpers for strokes,
 * fills, value labels, colors, a navigation index and accessibility text. Most helpers compare the
 * column index with activeNowIndex to split past, current and future columns, and
 * hourlyRedesignEnabled switches widths, styles, the precip threshold and screen-reader
 * descriptions. Entries in chartData.hourlyMarkers mark sunrise and sunset columns, which break
 * the line and are skipped when taps are mapped to navigation indices.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logClickEventWithSuffix
import com.weather.corgikit.analytics.util.ScrollAnalyticsEventListener
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartDataProvider
import com.weather.corgikit.graphs.data.ChartTimeLabels
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.SolarMarkerType
import com.weather.corgikit.graphs.data.TemperatureColorScale
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.Formatter
import com.weather.corgikit.sdui.designlib.utils.elements.FormatterType
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextData
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextView
import com.weather.corgikit.sdui.designlib.utils.elements.Type
import com.weather.corgikit.sdui.rendernodes.graphs.render.GraphFill
import com.weather.corgikit.sdui.rendernodes.graphs.render.GraphFillPattern
import com.weather.corgikit.sdui.rendernodes.graphs.render.GraphRendererFactory
import com.weather.corgikit.sdui.rendernodes.graphs.render.GraphStroke
import com.weather.corgikit.sdui.rendernodes.graphs.render.GraphStrokePattern
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

import org.koin.androidx.compose.get

/**
 * Holds one chart's settings and data in constructor values that never change, so every helper
 * derives its answer from the column index alone. navigateTo is optional. When it is null, taps on
 * navigable cells are still logged but lead nowhere, and the redesigned More cell is not added to
 * the row.
 */
class TrendingConditionsGraph(
    private val _id: String,
    private val chartType: ChartType,
    private val chartData: ChartData,
    private val navigateTo: ((chartIndex: Int, valueKey: String?) -> Unit)?,
    private val logger: Logger,
    private val nowIndex: Int? = 6,
    private val initialScrollIndex: Int = 5,
    private val enableFlatLinePadding: Boolean = false,
    private val horizontalPadding: Dp = 0.dp,
    private val applyTodayTabLayout: Boolean = false,
    private val hourlyRedesignEnabled: Boolean = false,
    /**
     * Whether temperatures are in celsius. Drives the per-column
     * temperature color scale of the redesigned chart.
     */
    private val temperatureIsCelsius: Boolean = false,
) {
    /** Resolved current-hour index — prefers the per-response value in
     *  [ChartData.nowIndex] over the constructor's [nowIndex]. */
    private val activeNowIndex: Int? = chartData.nowIndex ?: nowIndex

    // Value labels drawn by the graph renderer for each chart point.
    private fun getValueLabel(
        type: ChartType,
        data: ChartData,
        valueIndex: Int,
        style: List<TextStyle>,
        resourceProvider: ResourceProvider,
        colors: AppColors
    ): List<@Composable () -> Unit> = when(type) {
        // Every branch reads its label list directly at valueIndex, so each list must have an
        // entry for every column. Each branch returns one composable lambda per chart line, and
        // the lambdas go to the renderer. GetChartContents calls this only for columns without a
        // solar marker.
        ChartType.Temperature -> listOf {
                // Only the temperature label passes the raw label as a format argument named
                // "value"; every other branch passes null arguments.
                LocalizedText(
                    resourceProvider.degree(data.temperature.temperatureLabel[valueIndex]),
                    Modifier.testTagId("temp"),
                    mapOf("value" to data.temperature.temperatureLabel[valueIndex]),
                    style.first(),
                    getValueLabelColor(type, valueIndex, colors)
                )
            }
        ChartType.FeelsLike -> listOf {
                LocalizedText(
                    resourceProvider.degree(data.feelsLike.temperatureFeelsLikeLabel[valueIndex]),
                    Modifier.testTagId("feelsLike"),
                    null,
                    style.first(),
                    getValueLabelColor(type, valueIndex, colors)
                )
            }
        ChartType.Wind -> listOf {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    LocalizedText(
                        data.wind.windSpeedLabel[valueIndex],
                        Modifier.testTagId("windSpeed"),
                        null,
                        style.first(),
                        getValueLabelColor(type, valueIndex, colors)
                    )
                    // The arrow appears only when the column has a direction, so a null entry
                    // leaves just the speed text. Its tint comes from the theme's appColors, not
                    // from the colors argument.
                    data.wind.windDirection[valueIndex]?.let {
                        Icon(
                            painterResource(R.drawable.ic_arrow_up),
                            contentDescription = null,
                            tint = appColors.koala60,
                            modifier = Modifier
                                .rotate(getWindDirection(it))
                                .testTagId("windDirectionIcon")
                        )
                    }
                }
            }
        ChartType.Humidity -> listOf {
                LocalizedText(
                    resourceProvider.percent(data.humidity.humidityLabel[valueIndex]),
                    Modifier.testTagId("humidity"),
                    null,
                    style.first(),
                    getValueLabelColor(type, valueIndex, colors)
                )
            }
        ChartType.PrecipChance -> listOf {
                LocalizedText(
                    resourceProvider.percent(data.precipChanceChart.precipChanceLabel[valueIndex]),
                    Modifier.testTagId("precipChance"),
                    null,
                    style.first(),
                    getValueLabelColor(type, valueIndex, colors)
                )
            }
        ChartType.DewPoint -> listOf {
                LocalizedText(
                    resourceProvider.degree(data.dewPoint.dewPointLabel[valueIndex]),
                    Modifier.testTagId("dewPoint"),
                    null,
                    style.first(),
                    getValueLabelColor(type, valueIndex, colors)
                )
            }
        ChartType.Pressure -> listOf {
                LocalizedText(
                    data.pressure.pressureLabel[valueIndex],
                    Modifier.testTagId("pressure"),
                    null,
                    style.first(),
                    getValueLabelColor(type, valueIndex, colors)
                )
            }
        ChartType.UvIndex -> listOf {
                LocalizedText(
                    data.uvIndex.uvIndexLabel[valueIndex],
                    Modifier.testTagId("uvIndex"),
                    null,
                    style.first(),
                    getValueLabelColor(type, valueIndex, colors)
                )
            }
        // LowHigh yields two labels, low first and high second. The low uses style[1] (bodyMBold
        // as GetChartContents passes it) in koala50. The high uses the first style and is greyed
        // in column 0, then panther from index 1 on, which matches the LowHigh time-label color.
        ChartType.LowHigh -> listOf(
            {
                LocalizedText(
                    resourceProvider.degree(data.lowHigh.temperatureMinLabel[valueIndex]),
                    Modifier.testTagId("lowTemp"),
                    null,
                    style[1],
                    colors.koala50
                )
            },
            {
                LocalizedText(
                    resourceProvider.degree(data.lowHigh.temperatureMaxLabel[valueIndex]),
                    Modifier.testTagId("highTemp"),
                    null,
                    style.first(),
                    if (valueIndex < 1) colors.koala50 else colors.panther
                )
            }
        )
        // Unknown types draw no labels and log one debug line to each adapter whose filter accepts
        // this tag and the UI tags.
        ChartType.Unknown ->
            {
                val tags = LoggingMetaTags.ui
                // The any check runs first, so the message string is built only when at least one
                // adapter would take it.
                if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                    val message = "unknown chart type=$type"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, tags)) {
                            adapter.d(TAG, tags.distinct(), message)
                        }
                    }
                }
                emptyList()
            }
        else -> emptyList()
    }

    /**
     * Returns one entry per chart line, and null means that line draws no stroke. Take
     * activeNowIndex 6 in the legacy look: columns 0–5 get hollow koala40 marks, column 6 gets
     * solid marks in koala40 and panther, and columns 7 on get solid panther marks. With
     * activeNowIndex null every column gets the future style. Under the redesign the temperature
     * types go through redesignedTemperatureStroke, while the other hourly types keep the legacy
     * split.
     */
    fun getStrokes(type: ChartType, index: Int, colors: AppColors): List<GraphStroke?> {
        val base: List<GraphStroke?> = when (type) {
            // getOrNull lets an index past the temperature list fall back to panther through
            // temperatureScaleColor instead of throwing.
            ChartType.Temperature -> if (hourlyRedesignEnabled) {
                // Single line colored by the temperature scale.
                val markColor = temperatureScaleColor(chartData.temperature.temperature.getOrNull(index), colors)
                listOf(redesignedTemperatureStroke(index, markColor))
            } else if (activeNowIndex != null && index < activeNowIndex) {
                listOf(GraphStroke(
                    pattern = GraphStrokePattern.HOLLOW_MARKS,
                    colors = listOf(colors.koala40)))
            } else if (activeNowIndex != null && index == activeNowIndex) {
                listOf(GraphStroke(
                    pattern = GraphStrokePattern.SOLID_MARKS,
                    colors = listOf(colors.koala40, colors.panther)))
            } else {
                listOf(GraphStroke(
                    pattern = GraphStrokePattern.SOLID_MARKS,
                    colors = listOf(colors.panther)))
            }

            // FeelsLike always returns two entries. In the legacy branches the first line is null,
            // so only the second line is stroked.
            ChartType.FeelsLike -> if (hourlyRedesignEnabled) {
                // Secondary line in a light tint, primary line colored by the
                // temperature scale; both muted into the past like temperature.
                listOf(
                    redesignedTemperatureStroke(index, colors.koala20),
                    redesignedTemperatureStroke(
                        index,
                        temperatureScaleColor(chartData.feelsLike.temperatureFeelsLike.getOrNull(index), colors),
                    ),
                )
            } else if (activeNowIndex != null && index < activeNowIndex) {
                listOf(null, GraphStroke(
                    pattern = GraphStrokePattern.HOLLOW_MARKS,
                    colors = listOf(colors.koala40)))
            } else if (activeNowIndex != null && index == activeNowIndex) {
                listOf(null, GraphStroke(
                    pattern = GraphStrokePattern.SOLID_MARKS,
                    colors = listOf(colors.koala40, colors.panther)))
            } else {
                listOf(null, GraphStroke(
                    pattern = GraphStrokePattern.SOLID_MARKS,
                    colors = listOf(colors.panther)))
            }

            // These types draw a single line with the same past, now and future split, whether or
            // not the redesign is on.
            ChartType.Wind, ChartType.Humidity, ChartType.PrecipChance,
            ChartType.DewPoint, ChartType.Pressure, ChartType.UvIndex -> {
                if (activeNowIndex != null && index < activeNowIndex) {
                    listOf(GraphStroke(
                        pattern = GraphStrokePattern.HOLLOW_MARKS,
                        colors = listOf(colors.koala40)))
                } else if (activeNowIndex != null && index == activeNowIndex) {
                    listOf(GraphStroke(
                        pattern = GraphStrokePattern.SOLID_MARKS,
                        colors = listOf(colors.koala40, colors.panther)))
                } else {
                    listOf(GraphStroke(
                        pattern = GraphStrokePattern.SOLID_MARKS,
                        colors = listOf(colors.panther)))
                }
            }

            // LowHigh strokes nothing for its single entry.
            ChartType.LowHigh -> listOf(null)

            // Default of SOLID
            else -> {
                listOf(GraphStroke(
                    pattern = GraphStrokePattern.SOLID_MARKS,
                    colors = listOf(colors.panther)))
            }
        }

        // Break the line into an hourly-marker column.
        return if (chartData.hourlyMarkers.getOrNull(index) != null) {
            // copy keeps every other field of each stroke and sets breakBefore, while null entries
            // stay null. For example, with a sunrise marker at index 9, every stroke of column 9
            // starts a new line segment instead of joining column 8.
            base.map { stroke -> stroke?.copy(breakBefore = true) }
        } else base
    }

    /** Temperature stroke of the redesigned chart: dashed in the past, haloed at now, solid afterwards. */
    private fun redesignedTemperatureStroke(index: Int, markColor: Color): GraphStroke {
        // All three cases share TEMPERATURE_LINE_WIDTH and DOT_HALO_GAP, so the line keeps one
        // thickness across the past-to-future change. Only past and now strokes carry the past alpha (dashAlpha).
        // When activeNowIndex is null, every column reaches the final plain solid case.
        if (activeNowIndex != null && index < activeNowIndex) {
            return GraphStroke(
                pattern = GraphStrokePattern.DASH,
                colors = listOf(markColor),
                width = TEMPERATURE_LINE_WIDTH,
                dashAlpha = PAST_LINE_ALPHA,
                haloGap = DOT_HALO_GAP,
            )
        }
        if (activeNowIndex != null && index == activeNowIndex) {
            return GraphStroke(
                pattern = GraphStrokePattern.SOLID_MARKS,
                colors = listOf(markColor),
                width = TEMPERATURE_LINE_WIDTH,
                dashLeadIn = true,
                emphasizeMarker = true,
                dashAlpha = PAST_LINE_ALPHA,
                haloGap = DOT_HALO_GAP,
            )
        }
        return GraphStroke(
            pattern = GraphStrokePattern.SOLID_MARKS,
            colors = listOf(markColor),
            width = TEMPERATURE_LINE_WIDTH,
            haloGap = DOT_HALO_GAP,
        )
    }

    /**
     * A null temperature, meaning the column has no value, falls back to panther. Otherwise the
     * integer goes to TemperatureColorScale together with temperatureIsCelsius.
     */
    private fun temperatureScaleColor(temperature: Int?, colors: AppColors): Color {
        return if (temperature != null) {
            TemperatureColorScale.colorFor(temperature.toDouble(), temperatureIsCelsius)
        } else {
            colors.panther
        }
    }

    /**
     * Entries follow the chart lines: two nulls for Temperature and one entry for every other
     * type. FeelsLike gets a single solid fill, koala30 in column 0 and panther afterwards. Unlike
     * strokes, fills ignore activeNowIndex.
     */
    private fun getFills(type: ChartType, index: Int, colors: AppColors): List<GraphFill?> {
        return when (type) {
            ChartType.Temperature -> listOf(null,null)
            ChartType.FeelsLike -> {
                val fills = ArrayList<GraphFill?>()
                if (index < 1) {
                    fills.add(GraphFill(
                        pattern = GraphFillPattern.SOLID,
                        colors = listOf(colors.koala30)))
                } else {
                    fills.add(GraphFill(
                        pattern = GraphFillPattern.SOLID,
                        colors = listOf(colors.panther)))
                }
                fills
            }
            else -> listOf(null)
        }
    }

    /**
     * Maps a 16-point compass string to a clockwise rotation in degrees for the upward arrow,
     * which turns the arrow to point opposite the named direction. "N" gives 180, so the arrow
     * points down. "E" gives 270, so it points left. Any other string, including lowercase forms,
     * gives 0 and leaves the arrow pointing up.
     */
    private fun getWindDirection(cardinalDirection : String) : Float {
        return when (cardinalDirection) {
            "N" -> 180f
            "E" -> 270f
            "S" -> 0f
            "W" -> 90f
            "NE" -> 225f
            "NW" -> 135f
            "SE" -> 315f
            "SW" -> 45f
            "NNE" -> 202.5f
            "ENE" -> 247.5f
            "ESE" -> 292.5f
            "SSE" -> 337.5f
            "SSW" -> 22.5f
            "WSW" -> 67.5f
            "WNW" -> 112.5f
            "NNW" -> 157.5f
            else -> 0f
        }
    }

    /**
     * Returns the category-view navigation index for a given hourly column.
     * Returns -1 for solar-marker columns (no navigation), so chart-data indices never leak
     * through as chart-category swipe indices.
     */
    private fun getNavigationIndex(chartType: ChartType, index: Int): Int {
        return when (chartType) {
            ChartType.Temperature, ChartType.FeelsLike, ChartType.Wind,
            ChartType.Humidity, ChartType.PrecipChance, ChartType.DewPoint,
            ChartType.Pressure, ChartType.UvIndex -> {
                // Solar-marker breaks shift the SDUI data indices so chartData[i] for i > breakIdx
                // corresponds to entry (i - count). Subtract to get the original chart-category position.
                if (chartData.hourlyMarkers.getOrNull(index) != null) {
                    -1 // solar break — not navigable
                } else {
                    // Counts the marker columns strictly before this one. Say markers sit at 3 and
                    // 10 and nowIndex is 6. Index 8 has one preceding marker, so originalIndex is
                    // 7 and the result is 1. Index 5 gives originalIndex 4, which is below 6, so
                    // the result is -1.
                    val precedingBreaks = (0 until index).count { chartData.hourlyMarkers.getOrNull(it) != null }
                    val originalIndex = index - precedingBreaks
                    // This reads the constructor's nowIndex, using 6 when it is null, rather than
                    // activeNowIndex. So the first navigable hour depends on the configured
                    // position, not on the per-response value.
                    val todayNowIdx = nowIndex ?: 6
                    // Only hours from the current one on are navigable
                    if (originalIndex >= todayNowIdx) originalIndex - todayNowIdx else -1
                }
            }
            // For example, column 0 gives -1 and column 2 gives 1. Solar markers play no part
            // here, because resolveSolarMarker never returns one for LowHigh.
            ChartType.LowHigh -> {
                // Time labels start at 1 for LowHigh
                if (index > 0) index - 1 else -1
            }
            else -> -1
        }
    }

    /**
     * Under the redesign, hourly time labels take the value-label color, so a past column's label
     * dims along with its value. In the legacy look only the now column is panther and every other
     * label is koala50.
     */
    private fun getTimeLabelColor(chartType: ChartType, index: Int, colors: AppColors): Color {
        return when (chartType) {
            ChartType.Temperature, ChartType.FeelsLike, ChartType.Wind,
            ChartType.Humidity, ChartType.PrecipChance, ChartType.DewPoint,
            ChartType.Pressure, ChartType.UvIndex ->
                when {
                    hourlyRedesignEnabled -> getValueLabelColor(chartType, index, colors)
                    (activeNowIndex != null && index == activeNowIndex) -> colors.panther
                    else -> colors.koala50
                }

            // Only column 0 of LowHigh is greyed, the same rule as the high-temperature value
            // label.
            ChartType.LowHigh -> if (index < 1) colors.koala50 else colors.panther

            ChartType.Unknown -> colors.koala50
            else -> colors.koala50
        }
    }

    /**
     * With activeNowIndex null nothing counts as past, so every hourly value is panther. LowHigh
     * and unknown types are always panther here, which is why the LowHigh branch of getValueLabel
     * sets its own colors.
     */
    private fun getValueLabelColor(chartType: ChartType, index: Int, colors: AppColors): Color {
        return when (chartType) {
            ChartType.Temperature, ChartType.FeelsLike, ChartType.Wind,
            ChartType.Humidity, ChartType.PrecipChance, ChartType.DewPoint,
            ChartType.Pressure, ChartType.UvIndex ->
                if (activeNowIndex != null && index < activeNowIndex) {
                    if (hourlyRedesignEnabled) colors.koala40 else colors.koala50
                } else {
                    colors.panther
                }

            else -> colors.panther
        }
    }

    /**
     * The when is exhaustive over the two marker types, so a new type needs a branch here and in
     * SolarMarkerLabel. The 30 dp size matches the weather icon, which keeps marker and regular
     * columns level. alpha dims past columns.
     */
    @Composable
    private fun SolarMarkerIcon(type: SolarMarkerType, alpha: Float) {
        val (resId, tint) = when (type) {
            SolarMarkerType.Sunrise -> R.drawable.sunrise_filled to SUNRISE_MARKER_COLOR
            SolarMarkerType.Sunset -> R.drawable.sunset_filled to SUNSET_MARKER_COLOR
        }
        Icon(
            painterResource(resId),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .alpha(alpha)
                .testTagId("solarMarkerIcon"),
            tint = tint
        )
    }

    @Composable
    private fun SolarMarkerLabel(type: SolarMarkerType, alpha: Float) {
        // The keys go through LocalizedText, and the tint pairs with the icon above so the icon
        // and the label of one marker share a color.
        val (labelKey, color) = when (type) {
            SolarMarkerType.Sunrise -> "Weather:sunrise" to SUNRISE_MARKER_COLOR
            SolarMarkerType.Sunset -> "Weather:sunset" to SUNSET_MARKER_COLOR
        }
        LocalizedText(
            labelKey,
            Modifier
                .alpha(alpha)
                .testTagId("solarMarkerLabel"),
            style = AppTheme.typography.captionMBold,
            color = color
        )
    }

    /**
     * Column holding a cell's solar-marker icon, weather icon or an empty
     * placeholder. In a redesigned column the icon block has a fixed height
     * and is followed by [tooltip].
     */
    @Composable
    private fun CellIcon(
        solarMarker: SolarMarkerType?,
        iconPainter: Int,
        alpha: Float,
        inColumn: Boolean,
        tooltip: @Composable () -> Unit,
    ) {
        Column(
            modifier = if (inColumn) Modifier.height(HOURLY_ICON_BLOCK_HEIGHT) else Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A solar marker takes the place of the weather icon. A resource id of 0, meaning no
            // drawable, leaves an empty 30 dp box, so the column keeps its height.
            when {
                solarMarker != null -> SolarMarkerIcon(solarMarker, alpha)
                iconPainter != 0 -> Icon(
                    painterResource(iconPainter),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .alpha(alpha)
                        .testTagId("weatherIcon"),
                    tint = Color.Unspecified,
                )
                else -> Box(Modifier.size(30.dp))
            }

            // Outside the redesigned column the tooltip is skipped here, and GetChartContents
            // shows precip chance in its own bottom slot instead.
            if (inColumn) tooltip()
        }
    }

    /**
     * Renders one chart column: time label, icon, graph segment and the
     * precip-chance slot.
     */
    @Composable
    private fun GetChartContents(
        resourceProvider: ResourceProvider,
        iconResourceProvider: WeatherIconResourceProvider,
        labels: List<ChartTimeLabels>,
        index: Int,
        chartType: ChartType,
        chartData: ChartData,
        chartDataProvider: ChartDataProvider,
        columnWidth: Dp,
        logger: AnalyticsLogger,
        iconAboveGraph: Boolean = false,
        hasBorder: Boolean = false,
        isTouchExploration: Boolean = false,
    ) {
        // The icon is looked up for every column, even solar-marker ones where CellIcon shows the
        // marker instead.
        val iconPainter = iconResourceProvider.drawable(chartDataProvider.getIconCode(chartType, chartData, index))
        // LowHigh columns are never past, so their icons always keep full alpha. Dimming below
        // also applies only under the redesign.
        val isPastHour = chartType != ChartType.LowHigh && activeNowIndex != null && index < activeNowIndex
        val pastHourAlpha = if (hourlyRedesignEnabled && isPastHour) PAST_HOUR_ICON_ALPHA else 1f
        val resolvedSolarMarker = resolveSolarMarker(chartType, chartData, index)
        // Computed once per column and captured by both the click handler and the semantic
        // onClick, so both routes log and navigate the same way.
        val navigationIndex = getNavigationIndex(chartType, index)
        val cellValueKey = chartData.hourlyTimeKeys.getOrNull(index)
        // Per-cell accessibility description (redesign only).
        val cellDescription = if (hourlyRedesignEnabled) {
            buildCellDescription(resourceProvider, chartType, index, resolvedSolarMarker, labels)
        } else {
            null
        }
        // With a border the column is clipped to 8 dp corners. Without one, the redesign clips to
        // 16 dp so the click ripple gets rounded corners.
        val columnShape = RoundedCornerShape(8.dp)
        val bordered = Modifier
            .padding(0.dp)
            .width(columnWidth)
            .then(
                if (hasBorder) {
                    Modifier
                        .border(1.dp, appColors.borderDefault, columnShape)
                        .clip(columnShape)
                } else {
                    Modifier
                },
            )
            .then(
                if (hourlyRedesignEnabled && !hasBorder) {
                    Modifier.clip(RoundedCornerShape(16.dp))
                } else {
                    Modifier
                },
            )
            .testTagId("chartColumn_$index")
        // The vertical padding comes after clickable, so it sits inside the touch area and the
        // ripple covers it.
        val clickable = bordered
            .clickable {
                // Columns whose index is -1 (past hours, solar markers, LowHigh column 0) take
                // taps but neither log nor navigate. The analytics suffix is a space plus the
                // index, for example " 3".
                if (navigationIndex >= 0) {
                    logger.logClickEventWithSuffix(_id, _id, " $navigationIndex")
                    navigateTo?.invoke(navigationIndex, cellValueKey)
                }
            }
            .then(
                if (chartType == ChartType.LowHigh && applyTodayTabLayout) {
                    Modifier.padding(vertical = 10.dp)
                } else if (hourlyRedesignEnabled) {
                    Modifier.padding(vertical = 8.dp)
                } else {
                    Modifier
                },
            )
        // Under touch exploration the description replaces the children's
        // semantics and carries the navigation action.
        val accessibility = when {
            cellDescription == null -> Modifier
            // clearAndSetSemantics drops the semantics of the children, so a screen reader
            // announces only the built description. onClick returns true to report that the action
            // was handled.
            isTouchExploration -> Modifier.clearAndSetSemantics {
                contentDescription = cellDescription
                if (navigationIndex >= 0 && navigateTo != null) {
                    onClick {
                        logger.logClickEventWithSuffix(_id, _id, " $navigationIndex")
                        navigateTo.invoke(navigationIndex, cellValueKey)
                        true
                    }
                }
            }
            else -> Modifier.semantics {
                contentDescription = cellDescription
            }
        }
        val cellModifier = clickable.then(accessibility)
        // LowHigh keeps the legacy column layout even when the redesign is on.
        val redesignedColumn = hourlyRedesignEnabled && chartType != ChartType.LowHigh
        val showPrecipChance = shouldShowPrecipChance(
            chartType,
            chartDataProvider.getPrecipChance(chartType, chartData, index),
        )
        // This tooltip is drawn only inside a redesigned CellIcon. A marker label wins over precip
        // chance, so a solar column never shows rain.
        val tooltip: @Composable () -> Unit = {
            when {
                resolvedSolarMarker != null -> SolarMarkerLabel(resolvedSolarMarker, pastHourAlpha)
                showPrecipChance -> GetPrecipChance(resourceProvider, chartDataProvider, index)
            }
        }
        Column(
            modifier = cellModifier,
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // itemsIndexed walks this same labels list, so index is always within labels.
            GetTimeLabel(
                labels[index], chartType, index,
            )
            if (redesignedColumn) Spacer(Modifier.height(8.dp))
            if (iconAboveGraph) {
                CellIcon(resolvedSolarMarker, iconPainter, pastHourAlpha, redesignedColumn, tooltip)
            }
            // weight(1f) gives the graph whatever height is left after the label, icon and precip
            // slot.
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val values = chartDataProvider.getValues(chartType, chartData, index)
                // flatten checks every line, so a single null in any line replaces the whole graph
                // slice with "--".
                if (values.flatten().contains(null)) {
                    // No hook to display a single null value of a multi-line chart
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        LocalizedText("--", style = AppTheme.typography.bodyLBold.copy(color = appColors.panther))
                    }
                } else {
                    // The bounds are computed from the whole chart data, not from this column, so
                    // every column shares one vertical scale. The null check above makes this
                    // column's values non-null before the cast.
                    GraphRendererFactory().getChartRenderer(chartType).Render(
                        chartDataProvider.getLowerBound(chartType, chartData),
                        chartDataProvider.getUpperBound(chartType, chartData),
                        values as List<List<Double>>,
                        if (resolvedSolarMarker == null) {
                            getValueLabel(
                                chartType,
                                chartData,
                                index,
                                listOf(
                                    AppTheme.typography.bodyLBold,
                                    AppTheme.typography.bodyMBold
                                ),
                                resourceProvider,
                                appColors
                            )
                        } else {
                            emptyList()
                        },
                        getStrokes(chartType, index, appColors),
                        getFills(chartType, index, appColors),
                        chartDataProvider.getExtras(chartType, chartData, index),
                    )
                }
            }
            if (!iconAboveGraph) {
                CellIcon(resolvedSolarMarker, iconPainter, pastHourAlpha, redesignedColumn, tooltip)
            }
            // The legacy precip slot keeps a fixed 25 dp even when empty, so every column reserves
            // the same height below the icon.
            if (!redesignedColumn) {
                Column(
                    modifier = Modifier.height(25.dp),
                    verticalArrangement = Arrangement.Bottom,  // align precip slots along the baseline
                    horizontalAlignment = Alignment.Start
                ) {
                    if (showPrecipChance) {
                        GetPrecipChance(
                            resourceProvider, chartDataProvider, index
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun GetPrecipChance(
        resourceProvider: ResourceProvider,
        chartDataProvider: ChartDataProvider,
        index: Int
    ) {
        // Redesigned non-LowHigh columns use the muted precip style.
        val isThunderyMuted = hourlyRedesignEnabled && chartType != ChartType.LowHigh
        val precipColor = if (isThunderyMuted) appColors.peacock60 else appColors.koala60
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painterResource(resourceProvider.drawable("rain_drop")),
                null,
                modifier = Modifier.size(14.dp).testTagId("precipIcon"),
                tint = precipColor,
            )
            Spacer(modifier = Modifier.width(2.dp))
            LocalizedText(
                resourceProvider.percent(chartDataProvider.getPrecipChance(chartType, chartData, index)),
                Modifier.testTagId("precipChance"),
                style = if (isThunderyMuted) AppTheme.typography.captionMBold else AppTheme.typography.bodyMRegular,
                color = precipColor,
            )
        }
    }

    @Composable
    private fun GetTimeLabel(labels: ChartTimeLabels, chartType: ChartType, index: Int) {
        val style = AppTheme.typography.bodySBold.copy(color = getTimeLabelColor(chartType, index, appColors))
        // For LowHigh, the primary label is wrapped in a colorText formatter so it takes the
        // time-label color, while the base style and the secondary line stay koala50.
        if (chartType == ChartType.LowHigh) {
            val formatter = Formatter(
                name = "colorText",
                listOf(Type(type = FormatterType.style, value = style))
            )

            RichTextView(
                data = RichTextData(
                    text = "[[colorText|${labels.primaryLabel}]]",
                    style = style.copy(
                        color = appColors.koala50,
                    ),
                    formatters = listOf(formatter),
                ),
                overflow = TextOverflow.Clip,
            )

            Spacer(modifier = Modifier.height(3.dp))

            // A null secondary label renders as empty text that still keeps its 62 dp minimum
            // width and its spacing.
            Text(
                text = labels.secondaryLabel ?: "",
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = 62.dp
                    )
                    .padding(
                        bottom = 1.dp
                    ),
                style = style.copy(
                    color = appColors.koala50,
                ),
                textAlign = TextAlign.Center,
            )
        } else {
            // The now column shows the localized "Weather:now" in the bold style, even under the
            // redesign, instead of its time.
            if (activeNowIndex != null && index == activeNowIndex) {
                LocalizedText(
                    "Weather:now",
                    Modifier.testTagId("timeLabel"),
                    style = style
                )
            } else {
                // The redesign uses the regular weight with the same color.
                val timeLabelStyle = if (hourlyRedesignEnabled) {
                    // Only the font weight changes; the color still comes from getTimeLabelColor.
                    AppTheme.typography.bodySRegular.copy(color = style.color)
                } else {
                    style
                }
                LocalizedText(
                    labels.primaryLabel,
                    Modifier.testTagId("timeLabel"),
                    style = timeLabelStyle,
                )
            }
        }
    }

    @Composable
    private fun MoreCell(logger: AnalyticsLogger) {
        // In right-to-left layouts the chevron is turned 180 degrees so it points toward the end
        // of the row.
        val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
        // This cell is added only under the redesign when navigateTo is set. A tap logs "cta" and
        // navigates to index 0 with no value key.
        Column(
            modifier = Modifier
                .width(MORE_CELL_WIDTH)
                .fillMaxHeight()
                .testTagId("chartMore")
                .clip(RoundedCornerShape(16.dp))
                .clickable(role = Role.Button) {
                    logger.logClickEvent(_id, "cta")
                    navigateTo?.invoke(0, null)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .rotate(if (isLtr) 0f else 180f)
                    .testTagId("chartArrow"),
                tint = appColors.panther,
            )
            Spacer(modifier = Modifier.height(3.dp))
            LocalizedText(
                "Common:more",
                Modifier.testTagId("chartMoreLabel"),
                style = AppTheme.typography.captionMRegular,
                color = appColors.panther,
            )
        }
    }

    @Composable
    private fun LegacyMoreArrow(arrowWidth: Dp, logger: AnalyticsLogger) {
        val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
        // Follows the last LowHigh column and has the same width. The 48 dp minimum size is set
        // before clickable, so the touch area is at least that large.
        Box(
            modifier = Modifier
                .width(arrowWidth)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.chart_arrow),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .rotate(if (isLtr) 0f else 180f)
                    .testTagId("chartArrow")
                    .defaultMinSize(
                        minWidth = 48.dp,
                        minHeight = 48.dp
                    )
                    .clickable{
                        logger.logClickEvent(_id, "cta")
                        navigateTo?.invoke(0, null)
                    }
            )
        }
    }

    @Composable
    fun RenderChart(
        resourceProvider: ResourceProvider = get(),
        iconResourceProvider: WeatherIconResourceProvider = get(),
        logger: AnalyticsLogger = get(),
        readMode: Boolean = false,
    ) {
        // The provider is rebuilt on each composition, while the list state below is remembered,
        // so the scroll position survives recomposition.
        val chartDataProvider = ChartDataProvider(enableFlatLinePadding)
        val labels = chartDataProvider.getTimeLabels(chartType, chartData)
        val lazyRowState = rememberLazyListState()
        val isTouchExploration = rememberTouchExplorationEnabled()
        val columnWidth = if (hourlyRedesignEnabled && chartType != ChartType.LowHigh) {
            HOURLY_COLUMN_WIDTH
        } else {
            LEGACY_COLUMN_WIDTH
        }
        // Ties scroll analytics for this chart's id to the row state.
        ScrollAnalyticsEventListener(lazyRowState, _id, logger)
        // Legacy charts add horizontalPadding around the row; the redesign adds none.
        val chartModifier = Modifier
            .background(appColors.transparent)
            .padding(
                horizontal = if (hourlyRedesignEnabled) 0.dp else horizontalPadding,
            )
            .testTagId("${chartType.key}Chart")

        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            LazyRow(
                modifier = chartModifier,
                state = lazyRowState
            ) {
                // The number of time labels sets the number of columns, so every data list read by
                // index must be at least that long.
                itemsIndexed(labels) { index, _ ->
                    if (chartType == ChartType.LowHigh && labels.size == index + 1) {
                        // Last LowHigh column is followed by the 'MORE' arrow
                        Row {
                            // The last LowHigh column and the arrow share one Row, so they are a
                            // single lazy item and scroll together.
                            GetChartContents(
                                resourceProvider, iconResourceProvider,
                                labels, index, chartType, chartData,
                                chartDataProvider, columnWidth, logger,
                                hasBorder = !readMode,
                                isTouchExploration = isTouchExploration,
                            )
                            LegacyMoreArrow(columnWidth, logger)
                        }
                    } else {
                        GetChartContents(
                            resourceProvider, iconResourceProvider,
                            labels, index, chartType, chartData,
                            chartDataProvider, columnWidth, logger,
                            hasBorder = !readMode,
                            isTouchExploration = isTouchExploration,
                        )
                    }
                }

                if (hourlyRedesignEnabled && navigateTo != null) {
                    item {
                        MoreCell(logger)
                    }
                }
            }
        }

        // Half a column width in pixels, used as the scroll offset into the first visible item.
        // For example, 68 dp at density 2 gives 136 px, so the offset is 68 px.
        val oneDayInPixels = with(LocalDensity.current) { columnWidth.toPx() } / 2
        // This shift follows the per-response now index. With chartData.nowIndex 8, nowIndex 6 and
        // initialScrollIndex 5, the shift is 2 and the row scrolls to item 7. A negative result is
        // clamped to 0.
        val numCellsToInitialIndex = (activeNowIndex ?: 0) - (nowIndex ?: 0)
        val scrollToIndex = (initialScrollIndex + numCellsToInitialIndex).coerceAtLeast(0)

        if (chartType != ChartType.LowHigh) {
            // Only the legacy today-tab layout scrolls without the half-column offset.
            val scrollOffset = if (hourlyRedesignEnabled || !applyTodayTabLayout) {
                oneDayInPixels
            } else {
                0f // no offset for today tab layout
            }
            // Keyed on the index and offset, so the scroll runs again only when they change, not
            // on every recomposition.
            LaunchedEffect(lazyRowState, chartType, scrollToIndex, scrollOffset) {
                lazyRowState.scrollToItem(scrollToIndex, scrollOffset.toInt())
            }
        } else if (!applyTodayTabLayout) {
            // A legacy LowHigh chart scrolls once to item 0 with the half-column offset. The
            // today-tab LowHigh layout does not scroll at all.
            LaunchedEffect(lazyRowState) {
                lazyRowState.scrollToItem(0, oneDayInPixels.toInt())
            }
        }
    }

    /** Accessibility description of one hourly column, or null when the chart type has none. */
    fun buildCellDescription(
        resourceProvider: ResourceProvider,
        chartType: ChartType,
        index: Int,
        solarMarker: SolarMarkerType?,
        timeLabels: List<ChartTimeLabels>,
    ): String? {
        // PrecipChance and LowHigh fall to the null branch, so GetChartContents adds no semantics
        // for them.
        return when (chartType) {
            ChartType.Temperature, ChartType.FeelsLike, ChartType.Wind,
            ChartType.Humidity, ChartType.DewPoint, ChartType.Pressure,
            ChartType.UvIndex -> {
                // A column without a time label gets no description at all.
                val time = timeLabels.getOrNull(index)?.primaryLabel ?: return null
                if (solarMarker != null) {
                    // A marker column announces only the event and the time, with no condition or
                    // value.
                    return resourceProvider.string(
                        "Weather:hourlyForecastSolarMarkerDescription",
                        mapOf(
                            "event" to resourceProvider.string(
                                if (solarMarker == SolarMarkerType.Sunrise) "Weather:sunrise" else "Weather:sunset"
                            ),
                            "time" to time,
                        ),
                    )
                }
                // A missing condition becomes an empty argument rather than dropping the
                // description.
                val condition = chartData.hourlyConditions.getOrNull(index) ?: ""
                val value = valueForAccessibility(resourceProvider, chartType, index)
                // The now description has no time argument; past and future columns include the
                // time.
                if (activeNowIndex != null && index == activeNowIndex) {
                    resourceProvider.string(
                        "Weather:hourlyForecastCellDescriptionNow",
                        mapOf("condition" to condition, "value" to value),
                    )
                } else if (activeNowIndex != null && index < activeNowIndex) {
                    resourceProvider.string(
                        "Weather:hourlyForecastCellDescriptionPast",
                        mapOf("time" to time, "condition" to condition, "value" to value),
                    )
                } else {
                    resourceProvider.string(
                        "Weather:hourlyForecastCellDescription",
                        mapOf("time" to time, "condition" to condition, "value" to value),
                    )
                }
            }
            else -> null
        }
    }

    /**
     * LowHigh never has markers. Other types read hourlyMarkers at index, which yields null past
     * the end of the list.
     */
    fun resolveSolarMarker(chartType: ChartType, chartData: ChartData, index: Int): SolarMarkerType? {
        if (chartType == ChartType.LowHigh) {
            return null
        }
        return chartData.hourlyMarkers.getOrNull(index)
    }

    /**
     * Legacy charts and LowHigh show any non-empty value. Redesigned hourly charts need at least
     * MIN_PRECIP_CHANCE: "25" hides the slot, "30" shows it, and a value that is not a number
     * counts as 0 and is hidden.
     */
    fun shouldShowPrecipChance(chartType: ChartType, precipChance: String): Boolean {
        if (precipChance == "") {
            return false
        }
        if (!hourlyRedesignEnabled) {
            return true
        }
        if (chartType == ChartType.LowHigh) {
            return true
        }
        return (precipChance.toIntOrNull() ?: 0) >= MIN_PRECIP_CHANCE
    }

    /** Formatted value of the column for screen readers, or an empty string. */
    fun valueForAccessibility(resourceProvider: ResourceProvider, chartType: ChartType, index: Int): String {
        // Uses the same formatting as getValueLabel: degree or percent where the label shows it,
        // and raw text for wind, pressure and UV. getOrNull turns a short list into an empty
        // string.
        val value = when (chartType) {
            ChartType.Temperature ->
                chartData.temperature.temperatureLabel.getOrNull(index)?.let { resourceProvider.degree(it) }
            ChartType.FeelsLike ->
                chartData.feelsLike.temperatureFeelsLikeLabel.getOrNull(index)?.let { resourceProvider.degree(it) }
            ChartType.Wind -> chartData.wind.windSpeedLabel.getOrNull(index)
            ChartType.Humidity ->
                chartData.humidity.humidityLabel.getOrNull(index)?.let { resourceProvider.percent(it) }
            ChartType.DewPoint ->
                chartData.dewPoint.dewPointLabel.getOrNull(index)?.let { resourceProvider.degree(it) }
            ChartType.Pressure -> chartData.pressure.pressureLabel.getOrNull(index)
            ChartType.UvIndex -> chartData.uvIndex.uvIndexLabel.getOrNull(index)
            else -> null
        }
        return value ?: ""
    }

    companion object {
        /**
         * Log tag for the unknown-chart debug message in getValueLabel.
         */
        private const val TAG = "ScrollableChart"
        private const val TEMPERATURE_LINE_WIDTH = 3
        /**
         * Shared by the past and now strokes of the redesigned temperature line.
         */
        const val PAST_LINE_ALPHA = 0.5f
        private const val PAST_HOUR_ICON_ALPHA = 0.5f

        /** Hourly precip-chance threshold below which the slot is hidden under redesign. */
        const val MIN_PRECIP_CHANCE = 30

        /** Gap between temp dots and their halos. */
        val DOT_HALO_GAP: Dp = 3.dp

        /** Sunrise/Sunset marker tints. */
        private val SUNRISE_MARKER_COLOR = Color(0xFFE96933)
        private val SUNSET_MARKER_COLOR = Color(0xFF935EC3)

        /**
         * A fixed icon block keeps every redesigned column's tooltip at the same height, whether
         * it holds an icon, a marker or an empty box.
         */
        private val HOURLY_ICON_BLOCK_HEIGHT = 48.dp
        private val MORE_CELL_WIDTH = 80.dp

        /**
         * Redesigned hourly columns are narrower than legacy ones; LowHigh always uses the legacy
         * width.
         */
        private val HOURLY_COLUMN_WIDTH = 56.dp
        private val LEGACY_COLUMN_WIDTH = 68.dp
    }
}
