/*
 * Draws a precipitation chart as a row of thin rounded bars, one per minute-level value grouped by
 * hour, with intensity labels on the left and hour labels underneath. RenderChart reads nested
 * rate and type lists from the chart data and gets labels from ChartDataProvider. It keeps the
 * measured canvas size in remembered int states that storeSizeState fills after layout. Until that
 * first layout pass the size is zero, so nothing visible is drawn. Writing the states then
 * triggers a recomposition and redraw with real slot widths and bar heights.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.dp
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartDataProvider
import com.weather.corgikit.graphs.data.ChartTimeLabels
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.graphs.data.PrecipType
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.StringProvider
import com.weather.util.ui.testTagId
import com.weather.util.ui.toPx
import org.koin.compose.koinInject

/**
 * Holds one chart's type, data and event window; RenderChart is the entry point, and the private
 * helpers handle colors, label opacity and bar drawing.
 */
class PrecipChart(
    private val chartType: ChartType,
    private val chartData: ChartData,
    private val logger: Logger,
    private val showNowLabel: Boolean = true,
    /** Local hour 0–23 when event starts; labels before this section render at 50% opacity. */
    private val eventStartHour: Int? = null,
    /** Local hour 0–23 when event ends; labels after this section render at 50% opacity. */
    private val eventEndHour: Int? = null,
) {
    /**
     * TAG identifies this class in the debug logging done by colorFor.
     */
    companion object {
        // region Constants
        private const val TAG = "PrecipChart"

        // endregion
    }

    /**
     * Every label uses this same style and color, so calculateIntrinsics can measure text exactly
     * as it is drawn; alpha lets event-window labels fade.
     */
    @Composable
    private fun DrawText(text: String, modifier: Modifier, alpha: Float = 1f) {
        LocalizedText(
            text,
            modifier.alpha(alpha),
            style = AppTheme.typography.bodySRegular,
            color = getAppColors().koala50,
        )
    }

    /**
     * Measures text with the same body style DrawText uses, so maxIntrinsicWidth gives the drawn
     * label width in pixels for the overlap checks.
     */
    @Composable
    private fun calculateIntrinsics(text: String): ParagraphIntrinsics {
        return ParagraphIntrinsics(
            text = text,
            style = AppTheme.typography.bodySRegular,
            density = LocalDensity.current,
            fontFamilyResolver = createFontFamilyResolver(LocalContext.current),
        )
    }

    /**
     * Renders a precipitation chart as a vertical bar chart with time labels.
     */
    @Composable
    fun RenderChart() {
        // Bar thickness in dp, converted to pixels inside the draw scopes; it also serves as the
        // minimum gap between time labels.
        val barHeightSize = 4
        // Holds the Canvas height in pixels, which is the full bar height; written by
        // storeSizeState after layout.
        val activeBarHeight = remember { mutableIntStateOf(0) }
        // Despite its name, storeSizeState writes the Canvas width in pixels here, and canvasWidth
        // below is derived from it.
        val canvasHeight = remember { mutableIntStateOf(0) }
        val testTagBase = "precipitationChart"
        // Labels are indexed in step with the hourly lists of precipRate, so precipRate needs an
        // entry for every label index used below.
        val timeLabelText: List<ChartTimeLabels> = ChartDataProvider().getTimeLabels(chartType, chartData)
        val precipType = chartData.precipitationIntensity.precipType
        val heightOffset = 68.dp
        val precipRate = chartData.precipitationIntensity.precipRate
        // Counts all minute values across the hours; it falls back to 1 for empty data so the slot
        // width division below never divides by zero.
        val barsCount = if (precipRate.isNotEmpty()) precipRate.flatten().size else 1
        // LocalInspectionMode is true in Compose previews, so previews show literal text while the
        // app passes resource-style keys.
        val heavyName = if (LocalInspectionMode.current) "Heavy" else "Weather:heavy"
        val lightName = if (LocalInspectionMode.current) "Light" else "Weather:light"
        val precipNow = if (LocalInspectionMode.current) "Now" else "Weather:now"
        // Width of one bar slot in pixels: for example, a 360 px wide canvas with 120 values gives
        // 3 px per slot.
        val canvasWidth = canvasHeight.intValue.toFloat() / barsCount
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp)
                    .testTagId(testTagBase),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.height(77.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Fixed 68 dp column for the Heavy/Light scale; the same heightOffset is the x
                    // origin of the time labels, keeping them aligned with the bars.
                    Box(
                        modifier = Modifier.fillMaxHeight().width(heightOffset),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        DrawText(
                            heavyName,
                            Modifier
                                .align(Alignment.TopStart)
                                .testTagId("heavyLabel"),
                        )
                        DrawText(
                            lightName,
                            Modifier
                                .align(Alignment.BottomStart)
                                .padding(bottom = 8.dp)
                                .testTagId("lightLabel"),
                        )
                    }
                    val barBackgroundColor = getAppColors().panther8
                    // The Canvas fills the rest of the 77 dp row, and its measured size drives
                    // both the slot width and the bar height.
                    Canvas(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .testTagId("${testTagBase}Data")
                                .onGloballyPositioned { coordinates ->
                                    storeSizeState(activeBarHeight, canvasHeight, coordinates)
                                },
                    ) {
                        // The draw scope is a Density, so dp converts to pixels here without
                        // LocalDensity.
                        val barWidth = barHeightSize.dp.toPx()
                        // Starts half a slot in and half a bar back so each bar is centred in its
                        // slot: with 3 px slots and a 10 px bar, the first bar starts at -3.5 px.
                        var xPosition = canvasWidth / 2 - barWidth / 2
                        val canvasHeightPx = activeBarHeight.intValue
                        // precipType must mirror the shape of precipRate, because each minute's
                        // type is looked up with the same hour and minute indices.
                        precipRate.forEachIndexed { hourIndex, minutesList ->
                            minutesList.forEachIndexed { minuteIndex, precipRate ->
                                val barPrecipType = parsePrecipType(precipType[hourIndex][minuteIndex])
                                // Scales so that a rate of 9 fills the bar and anything higher is
                                // capped: with a height of 180 px, a rate of 3 gives 60 px and a
                                // rate of 12 is clamped to 180.
                                val normalizedHeight =
                                    (precipRate * activeBarHeight.intValue / 9)
                                        .toFloat()
                                        .coerceAtMost(activeBarHeight.intValue.toFloat())
                                // Draws the full-height background track first, then the coloured
                                // fill rising from the bottom.
                                drawBar(
                                    xPosition,
                                    barWidth,
                                    normalizedHeight,
                                    colorFor(barPrecipType),
                                    barBackgroundColor,
                                    this,
                                    canvasHeightPx.toFloat(),
                                )
                                // Advances by one slot per value, continuing across hour
                                // boundaries without extra spacing.
                                xPosition += canvasWidth
                            }
                        }
                    }
                }
                // A 1 dp line separates the bars from the time-label strip.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(top = 1.dp),
                    thickness = 1.dp,
                    color = getAppColors().black10,
                )
                // Time labels are placed by absolute x offsets inside this 40 dp box rather than
                // by a row layout, so each can line up with its hour's first bar.
                Box(modifier = Modifier.fillMaxWidth().height(40.dp), contentAlignment = Alignment.TopStart) {
                    // With no rate data, no labels are drawn at all.
                    if (precipRate.isNotEmpty()) {
                        val barWidth = barHeightSize.dp.toPx()
                        var startOffsetPx: Float
                        var lastLabelStartX: Float
                        var lastLabelWidth: Float
                        // The result is the first label index to place; when the Now label is
                        // shown it takes the place of label 0, so the loop starts at 1.
                        val textStartIndex =
                            if (showNowLabel) {
                                val nowText = koinInject<StringProvider>().string(precipNow)
                                val intrinsics = calculateIntrinsics(nowText)
                                val heightOffsetPx =
                                    with(LocalDensity.current) { heightOffset.toPx() }
                                // Only half the Now width is kept, so the later overlap test
                                // treats Now as ending at the bar area's left edge plus half its
                                // width.
                                lastLabelWidth = intrinsics.maxIntrinsicWidth / 2
                                // Centres the Now text on the first slot's right edge: the left
                                // column edge minus half the text width plus one slot.
                                startOffsetPx = heightOffsetPx - lastLabelWidth + canvasWidth
                                DrawText(
                                    nowText,
                                    Modifier
                                        .align(Alignment.TopStart)
                                        .padding(top = 8.dp)
                                        .offset(
                                            x = with(LocalDensity.current) { startOffsetPx.toDp() },
                                            y = 0.dp,
                                        )
                                        .testTagId("now_timeLabel"),
                                )
                                // Records where Now counts as starting for the overlap test, which
                                // is the left edge of the bar area.
                                lastLabelStartX = heightOffset.toPx()
                                // Jumps to the start of the second hour: with 3 px slots and 60
                                // values in hour 0, that is 180 px past the bar area edge.
                                startOffsetPx = lastLabelStartX + canvasWidth * precipRate[0].size
                                1
                            } else {
                                // Without Now, the first label starts one bar width left of the
                                // bar area.
                                startOffsetPx = heightOffset.toPx() - barWidth
                                // No label precedes the first one, so nothing can overlap it.
                                lastLabelStartX = Float.NEGATIVE_INFINITY
                                lastLabelWidth = 0f
                                0
                            }
                        // Each pass first decides whether to draw the label at the current offset,
                        // then always advances by that hour's slot span, so skipped labels still
                        // move the position.
                        for (labelIndex in textStartIndex..timeLabelText.lastIndex) {
                            // Skip labels that would overlap the previously drawn one
                            if (startOffsetPx > lastLabelStartX + lastLabelWidth + barWidth) {
                                // A label is drawn only if it starts more than one bar width past
                                // the previous drawn label's end: with the previous at 0 px, 100
                                // px wide and 10 px bars, a label at 180 px is drawn but one at
                                // 105 px is skipped.
                                val currentTimeLabel = timeLabelText[labelIndex]
                                val intrinsicsLabel = calculateIntrinsics(currentTimeLabel.primaryLabel)
                                // Only drawn labels update the reference point, so a skipped label
                                // never blocks the one after it.
                                lastLabelStartX = startOffsetPx
                                lastLabelWidth = intrinsicsLabel.maxIntrinsicWidth
                                val labelAlpha = timeLabelAlpha(currentTimeLabel.primaryLabel)
                                DrawText(
                                    text = currentTimeLabel.primaryLabel,
                                    modifier = Modifier.align(Alignment.TopStart).padding(
                                        top = 8.dp,
                                    ).offset(
                                        x = with(LocalDensity.current) { startOffsetPx.toDp() },
                                        y = 0.dp,
                                    ).testTagId("timeLabel"),
                                    alpha = labelAlpha,
                                )
                            }
                            // The span is the number of values in that hour times the slot width,
                            // which keeps labels aligned even when hours hold different counts.
                            startOffsetPx += canvasWidth * precipRate[labelIndex].size
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches the key case-insensitively against each entry's key; a null or unmatched key falls
     * back to the first entry's default value.
     */
    private fun parsePrecipType(key: String?): PrecipType {
        return PrecipType.entries.firstOrNull {
            it.key.lowercase() ==
                key?.lowercase()
        } ?: PrecipType.entries.first().default
    }

    /**
     * Both rectangles share the same left edge, width and corner radius; a zero height leaves only
     * the background track visible.
     */
    private fun drawBar(
        xStart: Float,
        barWidth: Float,
        heightPx: Float,
        barColor: Color,
        baseColor: Color,
        drawScope: DrawScope,
        canvasHeightPx: Float,
    ) {
        // Canvas y grows downward, so the fill starts at height minus bar height to sit on the
        // bottom.
        val yStart = canvasHeightPx - heightPx
        val cornerRadius = CornerRadius(90f, 90f)
        // The background track always spans the full canvas height.
        drawScope.drawRoundRect(
            color = baseColor,
            topLeft = Offset(xStart, 0f),
            size = Size(barWidth, canvasHeightPx),
            cornerRadius = cornerRadius,
        )
        drawScope.drawRoundRect(
            color = barColor,
            topLeft = Offset(xStart, yStart),
            size = Size(barWidth, heightPx),
            cornerRadius = cornerRadius,
        )
    }

    /**
     * Fill colours come from LightColors directly, so unlike the theme-based track colour they do
     * not change with the app theme; MIX and PRECIP share one colour.
     */
    private fun colorFor(precipType: PrecipType): Color {
        return when (precipType) {
            PrecipType.RAIN -> LightColors.iguana50
            PrecipType.MIX -> LightColors.flamingo40
            PrecipType.SNOW -> LightColors.peacock40
            PrecipType.PRECIP -> LightColors.flamingo40
            // Unknown types are logged at debug level and drawn transparent, so only the
            // background track shows for that minute.
            PrecipType.UNKNOWN -> {
                val tags = LoggingMetaTags.ui
                // Checks whether any adapter accepts the tag first, so the message string is built
                // only when it will be logged.
                if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                    val message = "unknown precip type=$precipType"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, tags)) {
                            adapter.d(TAG, tags.distinct(), message)
                        }
                    }
                }
                LightColors.transparent
            }
        }
    }

    /**
     * Converts a time label like "11A" or "2P" to a 24h hour (0–23). Matching is case-insensitive.
     * Returns null for "Now" or unparseable labels.
     */
    private fun parseTimeLabelHour(label: String): Int? {
        val lower = label.lowercase()
        return when {
            lower.endsWith("a") -> {
                val n =
                    lower.dropLast(1).toIntOrNull()
                        ?: return null

                // 12A maps to midnight (0), and other A hours keep their number: for example, 11A
                // gives 11.
                if (n == 12) 0 else n
            }

            lower.endsWith("p") -> {
                val n =
                    lower.dropLast(1).toIntOrNull()
                        ?: return null

                // 12P stays 12, and other P hours add 12: for example, 2P gives 14. Labels not
                // ending in a or p, such as Now, fall to null.
                if (n == 12) 12 else n + 12
            }

            else -> null
        }
    }

    /**
     * Returns the opacity for a time label, based on whether its hour is within the event time section.
     * Labels outside [eventStartHour]..[eventEndHour] render at 50% opacity; "Now" and unparseable labels at 100%.
     */
    private fun timeLabelAlpha(label: String): Float {
        val start = eventStartHour
        val end = eventEndHour
        // With either end of the window unset, no label is faded.
        if (start == null || end == null) return 1f

        val hour = parseTimeLabelHour(label) ?: return 1f
        // The range is inclusive at both ends: with a window of 9 to 17, 5P (17) stays opaque and
        // 6P (18) fades. If start is greater than end, the range is empty and every parsed label
        // fades.
        return if (hour in start..end) 1f else 0.5f
    }

    /**
     * Called from onGloballyPositioned, so it runs after each layout of the Canvas and feeds its
     * size back into the states read during composition and drawing.
     */
    private fun storeSizeState(
        activeBarHeight: MutableIntState,
        canvasHeight: MutableIntState,
        coordinates: LayoutCoordinates,
    ) {
        val height = coordinates.size.height

        // Height becomes the bar height and width goes into the canvasHeight state; writing these
        // states triggers the redraw that uses the real size.
        activeBarHeight.intValue = height
        canvasHeight.intValue = coordinates.size.width
    }
}
