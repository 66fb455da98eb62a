/*
 * Draws a twelve-month historical pollen bar chart with Compose: a fixed-height tooltip row on
 * top, a bar area with a canvas overlay that marks the selected month with a dashed line and a
 * dot, and a row of month labels below. The caller owns the selection. A touch or drag in the bar
 * area is mapped to a bar index and reported through the callback, and the indicator and tooltip
 * follow only when the caller passes the new index back in. Tooltip placement uses two widths
 * measured after layout and held in state: the chart width and the tooltip's own width. Bars and
 * the indicator share one height-ratio function, so the dot always lands on the selected bar's top
 * edge.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.resources.getColorToken
import com.weather.util.locale.LocaleProvider
import com.weather.util.ui.testTagId
import java.time.Month
import java.time.format.TextStyle
import kotlinx.collections.immutable.persistentListOf
import kotlin.math.roundToInt

/**
 * Every bar keeps at least this fraction of the bar area's height, so a zero month still shows a
 * sliver: 0.04 of 114dp is about 4.56dp.
 */
private const val MIN_VISIBLE_HEIGHT_RATIO = 0.04

/**
 * Also the height of the indicator canvas, because that canvas matches its parent Box, whose
 * height comes from the bar row alone.
 */
private val BAR_AREA_HEIGHT = 114.dp
private val X_AXIS_HEIGHT = 26.dp
/**
 * Reserved even when no tooltip is shown, so the bars do not shift vertically when the tooltip
 * appears.
 */
private val TOOLTIP_AREA_HEIGHT = 56.dp
private val BAR_CORNER_RADIUS = 4.dp
/**
 * The bar row and the label row both put this gap between neighbouring items, and both give each
 * item weight 1.
 */
private val BAR_GAP = 2.dp
private val INDICATOR_LINE_WIDTH = 1.dp
private val DOT_RADIUS = 6.dp
private val DOT_STROKE_WIDTH = 2.dp
private val TOOLTIP_CORNER_RADIUS = 8.dp
private val TOOLTIP_HORIZONTAL_PADDING = 12.dp
private val TOOLTIP_VERTICAL_PADDING = 6.dp

/**
 * 12-bar seasonal chart: tooltip + dashed line + dot overlay ([HistoricalSelectionIndicator]),
 * bars filling the plot for hit-testing and a11y ([HistoricalPollenBars]), month labels row below
 * ([HistoricalPollenXAxisLabels]).
 *
 * SemanticProperties descriptions use app locale via [LocaleProvider.locale].
 *
 * @param chartData Monthly values and peaks (display units).
 * @param selectedIndex Selected bar index in 0..11.
 * @param selectedMonthName Full month name for the tooltip (caller-localized).
 * @param onMonthSelected Called with `(index, hapticsFeedback)` when the selected bar changes.
 */
@Composable
fun HistoricalPollenChartV2(
    chartData: HistoricalPollenChartData,
    selectedIndex: Int,
    selectedMonthName: String,
    onMonthSelected: (Int, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // getColorToken picks between two palette tokens for the bar fill; the label colour is chosen
    // the same way.
    val barColor = getAppColors().getColorToken(
        getAppColors().peacock60,
        getAppColors().peacock40,
    )
    val lineColor = getAppColors().panther
    val dotColor = getAppColors().panther
    val dotStrokeColor = getAppColors().dove
    val labelColor = getAppColors().getColorToken(
        getAppColors().koala50,
        getAppColors().koala60,
    )
    val tooltipBackgroundColor = getAppColors().panther
    val tooltipTextColor = getAppColors().dove
    // Taken from the counts rather than the labels; the geometry helpers receive it to divide the
    // width into bars.
    val barCount = chartData.pollenCounts.size
    val unitText = stringResource(R.string.meters_cubed)
    // Starts at 0, so the first tooltip offset is computed with a zero width; onSizeChanged then
    // writes the real width, which triggers a recomposition with the corrected offset.
    var tooltipWidthPx by remember { mutableIntStateOf(0) }
    // Written by the bar Box's onSizeChanged. Until that first measurement it stays 0, which keeps
    // the tooltip hidden on the first composition.
    var chartWidthPx by remember { mutableIntStateOf(0) }

    Column(
        modifier = modifier.testTagId("historicalPollenChart"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(TOOLTIP_AREA_HEIGHT),
            contentAlignment = Alignment.TopStart,
        ) {
            // No tooltip when the chart reports no data, or before the bar area has been measured.
            if (chartData.hasData && chartWidthPx > 0) {
                // getOrNull turns an out-of-range index into 0; for example, a value of 280.4 is
                // shown as 280.
                val roundedValue =
                    (chartData.pollenCounts.getOrNull(selectedIndex) ?: 0.0)
                        .roundToInt()
                // A pixel offset derived from the selected index, the measured chart width, the
                // bar count and the tooltip's last measured width.
                val tooltipLeftOffsetPx =
                    HistoricalPollenChartGeometry.tooltipLeftOffsetPx(
                        selectedIndex,
                        chartWidthPx.toFloat(),
                        barCount,
                        tooltipWidthPx.toFloat(),
                    )
                // Offset works in dp, so the pixel result is converted with the current density.
                val tooltipLeftOffset = with(LocalDensity.current) { tooltipLeftOffsetPx.toDp() }
                PollenTooltip(
                    monthName = selectedMonthName,
                    value = roundedValue.toString(),
                    backgroundColor = tooltipBackgroundColor,
                    textColor = tooltipTextColor,
                    modifier = Modifier
                        .offset(x = tooltipLeftOffset)
                        .onSizeChanged { tooltipWidthPx = it.width }
                        .testTagId("historicalPollenTooltip"),
                )
            }
        }
        // Bars and indicator are stacked in one Box. The indicator is declared second, so it draws
        // over the bars, and this Box's width is what the tooltip positioning uses.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { chartWidthPx = it.width },
            contentAlignment = Alignment.TopStart,
        ) {
            HistoricalPollenBars(
                chartData = chartData,
                selectedIndex = selectedIndex,
                onMonthSelected = onMonthSelected,
                barColor = barColor,
                unitText = unitText,
            )
            // matchParentSize gives the canvas exactly the bar row's size, so its height and width
            // match the coordinates the bars were laid out in.
            HistoricalSelectionIndicator(
                chartData = chartData,
                selectedIndex = selectedIndex,
                lineColor = lineColor,
                dotColor = dotColor,
                dotStrokeColor = dotStrokeColor,
                modifier = Modifier.matchParentSize(),
            )
        }
        // Labels come from monthLabels, a list separate from pollenCounts; each label gets an
        // equal weighted share of the row.
        HistoricalPollenXAxisLabels(
            labels = chartData.monthLabels,
            labelColor = labelColor,
        )
    }
}

/**
 * Lays out one equal-width, bottom-aligned, top-rounded bar per count. It attaches touch selection
 * to the whole row, not to each bar, so a touch in a gap still resolves to a month.
 */
@Composable
private fun HistoricalPollenBars(
    chartData: HistoricalPollenChartData,
    selectedIndex: Int,
    onMonthSelected: (Int, Boolean) -> Unit,
    barColor: Color,
    unitText: String,
    modifier: Modifier = Modifier,
) {
    val barCount = chartData.pollenCounts.size
    // Tracks the last index this row reported in the current gesture, so a drag within one bar
    // does not fire again; each new press clears it before reporting its own bar. It is seeded
    // from selectedIndex only on first composition; later changes to
    // selectedIndex do not reset it.
    val lastSelectedIndex = remember { mutableIntStateOf(selectedIndex) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(BAR_AREA_HEIGHT)
            .pointerInputMonthSelection(
                barCount = barCount,
                lastSelectedIndex = lastSelectedIndex,
                onMonthIndexSelected = onMonthSelected,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // A half gap at each end, plus full gaps between bars.
        Spacer(modifier = Modifier.width(BAR_GAP / 2))
        // Month.of accepts only 1..12, so the month name for accessibility is valid only while
        // there are at most twelve counts.
        chartData.pollenCounts.forEachIndexed { index, count ->
            if (index > 0) {
                Spacer(modifier = Modifier.width(BAR_GAP))
            }
            // SemanticProperties descriptions use app locale via LocaleProvider.locale.
            var description =
                Month.of(index + 1)
                    .getDisplayName(TextStyle.FULL, LocaleProvider.locale)
            // Without data, a bar is announced by its month name alone; with data, the rounded
            // count and unit are appended, for example "May, 310 " followed by the unit string.
            if (chartData.hasData) {
                description += ", ${count.roundToInt()} $unitText"
            }
            // Height ratio example from the preview data: May is 310.1 out of 400, so normalized
            // 0.775 gives 0.04 + 0.96 × 0.775 = 0.784, about 89.4dp of 114dp. clearAndSetSemantics
            // makes the description the bar's only semantics.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(displayHeightRatio(count, chartData.maxPollenCount).toFloat())
                    .clip(
                        RoundedCornerShape(
                            topStart = BAR_CORNER_RADIUS,
                            topEnd = BAR_CORNER_RADIUS,
                        ),
                    )
                    .background(barColor)
                    .clearAndSetSemantics { contentDescription = description }
                    .testTagId("historicalPollenBar_$index"),
            )
        }
        Spacer(modifier = Modifier.width(BAR_GAP / 2))
    }
}

/**
 * Draws on a canvas the size of the bar area. A dashed vertical line runs from the top down to the
 * selected bar's top, and a filled, ringed dot sits at that point.
 */
@Composable
private fun HistoricalSelectionIndicator(
    chartData: HistoricalPollenChartData,
    selectedIndex: Int,
    lineColor: Color,
    dotColor: Color,
    dotStrokeColor: Color,
    modifier: Modifier = Modifier,
) {
    val barCount = chartData.pollenCounts.size
    Canvas(modifier = modifier) {
        // With no bars there is nothing to mark, and the geometry helper is not called with a zero
        // count.
        if (barCount == 0) return@Canvas

        // Uses the same ratio as the bar, so gapHeight is the distance from the canvas top to that
        // bar's top edge.
        val count = chartData.pollenCounts.getOrNull(selectedIndex) ?: 0.0
        val ratio = displayHeightRatio(count, chartData.maxPollenCount)
        val height = size.height
        val barHeight = (ratio * height).toFloat()
        val gapHeight = height - barHeight
        val dotCenterX =
            HistoricalPollenChartGeometry.barCenterX(
                selectedIndex,
                size.width,
                barCount,
            )
        // Only a count at or above the maximum gives ratio 1 and a zero gap. In that case the line
        // is skipped, because it would have no length.
        val isFullHeight = gapHeight <= 0.0f

        if (!isFullHeight) {
            // The dash pattern is 8dp drawn and 4dp skipped, starting at the top.
            drawLine(
                color = lineColor,
                start = Offset(x = dotCenterX, y = 0.0f),
                end = Offset(x = dotCenterX, y = gapHeight),
                strokeWidth = INDICATOR_LINE_WIDTH.toPx(),
                pathEffect =
                    PathEffect.dashPathEffect(
                        intervals = floatArrayOf(8.dp.toPx(), 4.dp.toPx()),
                        phase = 0.0f,
                    ),
            )
        }

        val dotRadiusPx = DOT_RADIUS.toPx()
        val strokeWidthPx = DOT_STROKE_WIDTH.toPx()
        // Keep the dot inside the canvas when the bar reaches the top.
        val dotCenterY = gapHeight.coerceAtLeast(dotRadiusPx)

        // The fill is drawn first and the ring second, at the same radius. The ring's stroke is
        // centred on the circle edge, so it covers the outer part of the fill.
        drawCircle(
            color = dotColor,
            radius = dotRadiusPx,
            center = Offset(x = dotCenterX, y = dotCenterY),
        )
        drawCircle(
            color = dotStrokeColor,
            radius = dotRadiusPx,
            center = Offset(x = dotCenterX, y = dotCenterY),
            style = Stroke(width = strokeWidthPx),
        )
    }
}

/**
 * Shows one single-line, centred label per month; long labels are ellipsized rather than wrapped.
 */
@Composable
private fun HistoricalPollenXAxisLabels(
    labels: List<String>,
    labelColor: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(X_AXIS_HEIGHT)
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        labels.forEachIndexed { index, label ->
            if (index > 0) {
                Spacer(modifier = Modifier.width(BAR_GAP))
            }
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = labelColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.captionMRegular,
            )
        }
    }
}

/**
 * Shows the month name above a bold value, with the unit in a smaller caption beside it. The outer
 * Column's measured width is what the chart feeds back into the tooltip offset.
 */
@Composable
private fun PollenTooltip(
    monthName: String,
    value: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    // wrapContentSize keeps the tooltip as wide as its text rather than the full Box, so the
    // measured width reflects the content.
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(TOOLTIP_CORNER_RADIUS),
            )
            .padding(
                horizontal = TOOLTIP_HORIZONTAL_PADDING,
                vertical = TOOLTIP_VERTICAL_PADDING,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LocalizedText(
            text = monthName,
            modifier = Modifier.testTagId("historicalTooltipMonth"),
            style = AppTheme.typography.bodySRegular,
            color = textColor,
            textAlign = TextAlign.Center,
        )
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            LocalizedText(
                text = value,
                modifier = Modifier.testTagId("historicalTooltipValue"),
                style = AppTheme.typography.bodyLBold,
                color = textColor,
            )
            // The row is bottom-aligned, and this padding lifts the small unit caption 2dp from
            // the bottom edge of the larger value.
            LocalizedText(
                text = stringResource(R.string.meters_cubed),
                modifier = Modifier.padding(bottom = 2.dp),
                style = AppTheme.typography.captionSRegular,
                color = textColor,
            )
        }
    }
}

/**
 * Maps a count into the range 0.04..1: clamp count/max to 0..1, then scale into the space above
 * the minimum. Example: 12.1 out of 100 gives 0.04 + 0.96 × 0.121 ≈ 0.156. When max is 0 or
 * negative, every bar gets exactly 0.04.
 */
private fun displayHeightRatio(
    count: Double,
    maxPollenCount: Double,
): Double {
    val normalized =
        if (maxPollenCount > 0.0) {
            (count / maxPollenCount).coerceIn(0.0, 1.0)
        } else {
            0.0
        }
    return MIN_VISIBLE_HEIGHT_RATIO + (1.0 - MIN_VISIBLE_HEIGHT_RATIO) * normalized
}

/**
 * Turns a press and the drag that follows into bar selections. The index comes from the touch x
 * and the current width, and the callback fires only when the index differs from the one stored in
 * lastSelectedIndex.
 */
private fun Modifier.pointerInputMonthSelection(
    barCount: Int,
    lastSelectedIndex: MutableIntState,
    onMonthIndexSelected: (index: Int, hapticsFeedback: Boolean) -> Unit,
): Modifier {
    /** Maps [touchX] → bar index and invokes [onMonthIndexSelected] when the index changes. */
    fun selectFromTouchX(
        width: Float,
        touchX: Float,
        isDrag: Boolean,
    ) {
        // The index comes from the touch x, the current width and the bar count.
        val index =
            HistoricalPollenChartGeometry.monthIndexForTouchX(
                touchX,
                width,
                barCount,
            )
        // Within one bar, a drag fires the callback only once, on entry.
        if (index != lastSelectedIndex.intValue) {
            lastSelectedIndex.intValue = index
            // isDrag is passed as the hapticsFeedback argument. Both the initial press and the
            // drag pass true, so every reported change asks for haptics.
            onMonthIndexSelected(index, isDrag)
        }
    }

    // Keyed on barCount, so the gesture loop restarts when the number of bars changes.
    return pointerInput(barCount) {
        awaitEachGesture {
            // requireUnconsumed = false lets a press still select a month even if another handler
            // already consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            // A new press always reports its bar, whatever an earlier gesture reported.
            lastSelectedIndex.intValue = -1
            // The width is read on every event, so selection follows the current layout size.
            selectFromTouchX(size.width.toFloat(), down.position.x, true)
            // Follows this one pointer until it lifts, reselecting as it crosses bars.
            drag(down.id) { change ->
                selectFromTouchX(size.width.toFloat(), change.position.x, true)
            }
        }
    }
}

/**
 * Selects May, the highest preview count, and exercises the tallest bar and the shortest dashed
 * line.
 */
@ScreenClasses
@Composable
private fun HistoricalPollenChartV2PeakMonthSelectedPreview() {
    PreviewDependencyProvider {
        HistoricalPollenChartV2(
            chartData = previewChartData,
            selectedIndex = 4,
            selectedMonthName = "May",
            onMonthSelected = { _, _ -> },
        )
    }
}

/**
 * Selects the last bar, which exercises tooltip and dot placement at the right edge.
 */
@ScreenClasses
@Composable
private fun HistoricalPollenChartV2DecemberSelectedPreview() {
    PreviewDependencyProvider {
        HistoricalPollenChartV2(
            chartData = previewChartData,
            selectedIndex = 11,
            selectedMonthName = "December",
            onMonthSelected = { _, _ -> },
        )
    }
}

/**
 * Selects the first bar, which exercises tooltip and dot placement at the left edge.
 */
@ScreenClasses
@Composable
private fun HistoricalPollenChartV2JanuarySelectedPreview() {
    PreviewDependencyProvider {
        HistoricalPollenChartV2(
            chartData = previewChartData,
            selectedIndex = 0,
            selectedMonthName = "January",
            onMonthSelected = { _, _ -> },
        )
    }
}

/**
 * With low counts against a larger maximum, every bar stays short and the dashed line is long.
 */
@ScreenClasses
@Composable
private fun HistoricalPollenChartV2LowCountsPreview() {
    PreviewDependencyProvider {
        HistoricalPollenChartV2(
            chartData = previewLowChartData,
            selectedIndex = 3,
            selectedMonthName = "April",
            onMonthSelected = { _, _ -> },
        )
    }
}

/**
 * Every count is below the 400 maximum, so no bar reaches full height and the dashed line is
 * always drawn.
 */
private val previewChartData =
    HistoricalPollenChartData(
        monthLabels = persistentListOf("J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D"),
        pollenCounts =
            persistentListOf(
                12.5,
                18.3,
                95.2,
                280.4,
                310.1,
                185.6,
                120.8,
                88.3,
                142.5,
                52.1,
                15.8,
                8.2,
            ),
        maxPollenCount = 400.0,
        4,
        persistentListOf(
            PeakRowData(PollenType.Tree, "April"),
            PeakRowData(PollenType.Grass, "June"),
            PeakRowData(PollenType.Ragweed, "September"),
        ),
    )

/**
 * The largest count, 12.1, reaches only about 0.156 of the height. The smallest, 0.2, gives 0.04 +
 * 0.96 × 0.002 ≈ 0.042, barely above the minimum sliver.
 */
private val previewLowChartData =
    HistoricalPollenChartData(
        monthLabels = persistentListOf("J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D"),
        pollenCounts =
            persistentListOf(
                1.0,
                2.0,
                8.5,
                12.1,
                9.4,
                5.2,
                3.0,
                2.8,
                4.1,
                1.9,
                0.5,
                0.2,
            ),
        maxPollenCount = 100.0,
        3,
        persistentListOf(
            PeakRowData(PollenType.Tree, "April"),
            PeakRowData(PollenType.Grass, "May"),
            PeakRowData(PollenType.Ragweed, "July"),
        ),
    )
