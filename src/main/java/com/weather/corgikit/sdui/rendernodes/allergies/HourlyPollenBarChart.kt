/*
 * The premium hourly pollen bar chart and the pieces it shares with HourlyPollenGatedOverlay: the
 * marker row naming the selected hour above the bars, the dashed connector from that marker down
 * to the selected bar, the hour labels under the bars and the dashed border of the selected bar.
 * HourlyPollenConditionsHeader shows the selected hour's weather condition above the chart.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Space between the marker row and the tallest possible bar. */
internal val TOOLTIP_BAR_GAP = 8.dp

/** Height of the bar area; every bar's height fraction is measured against it. */
private val BAR_AREA_HEIGHT = 104.dp
private val BAR_GAP = 2.dp
private val BAR_TOP_CORNER_RADIUS = 2.dp
private val SELECTED_BORDER_WIDTH = 2.dp
private val CONNECTOR_WIDTH = 1.dp
private val CONDITION_ICON_SIZE = 24.dp

private val hourFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

/**
 * Premium hourly pollen chart: every hour is a risk-colored bar. A press or a drag over the bars
 * selects the bar under the pointer through [onSelectIndex] (its second argument is true while
 * dragging); the selected bar gets a dashed border and is named in the marker row above.
 */
@Composable
fun HourlyPollenBarChart(
    bars: ImmutableList<HourBar>,
    axisLabelIndices: ImmutableList<Int>,
    selectedIndex: Int,
    onSelectIndex: (Int, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val borderColor = appColors.panther
    val containerWidthPx = remember { mutableFloatStateOf(0f) }
    Column(
        modifier = modifier.testTagId("hourlyPollenBarChart"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SelectedHourMarkerRow(bars = bars, selectedIndex = selectedIndex)
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(TOOLTIP_BAR_GAP))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(BAR_AREA_HEIGHT)
                        .onSizeChanged { containerWidthPx.floatValue = it.width.toFloat() }
                        .pointerInput(bars, selectedIndex) {
                            awaitEachGesture {
                                hourlyPollenBarPress(onSelectIndex, bars, selectedIndex, containerWidthPx)
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    bars.forEachIndexed { index, bar ->
                        if (index > 0) Spacer(modifier = Modifier.width(BAR_GAP))
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(bar.displayHeightFraction)
                                .clip(RoundedCornerShape(topStart = BAR_TOP_CORNER_RADIUS, topEnd = BAR_TOP_CORNER_RADIUS))
                                .background(if (bar.missing) appColors.cardBackground else riskColor(bar.risk))
                                .then(
                                    if (index == selectedIndex) {
                                        Modifier.drawWithDashedBorder(color = borderColor, strokeWidth = SELECTED_BORDER_WIDTH)
                                    } else {
                                        Modifier
                                    }
                                )
                                .testTagId("hourlyPollenBar"),
                        )
                    }
                }
            }
            SelectedBarConnector(
                bars = bars,
                selectedIndex = selectedIndex,
                BAR_AREA_HEIGHT,
                modifier = Modifier.matchParentSize(),
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        HourlyPollenAxisLabels(bars = bars, axisLabelIndices = axisLabelIndices)
    }
}

/**
 * The index of the bar under [x] in a row [widthPx] wide that the bars share equally; while the
 * width is not measured yet, or there are no bars, [selectedIndex] stays.
 */
internal fun resolveSelection(bars: ImmutableList<HourBar>, selectedIndex: Int, x: Float, widthPx: Float): Int {
    if (bars.isEmpty() || widthPx <= 0f) return selectedIndex
    return (x / widthPx * bars.size).toInt().coerceIn(0, bars.lastIndex)
}

/** The risk color of a bar, as the gated overlay colors its real bars. */
@Composable
private fun riskColor(risk: Risk): Color =
    when (risk) {
        Risk.Neutral -> riskColorScheme().unknownRiskColor
        Risk.Low -> riskColorScheme().lowRiskColor
        Risk.Moderate -> riskColorScheme().moderateRiskColor
        Risk.High -> riskColorScheme().highRiskColor
        Risk.VeryHigh -> riskColorScheme().veryHighRiskColor
        Risk.Unknown -> riskColorScheme().unknownRiskColor
    }

/** The horizontal bias (-1 left edge, 1 right edge) of the center of bar [index] of [count]. */
private fun barCenterBias(index: Int, count: Int): Float =
    if (count <= 1) 0f else -1f + 2f * (index + 0.5f) / count

/** The selected hour, placed above the selected bar. */
@Composable
internal fun SelectedHourMarkerRow(bars: ImmutableList<HourBar>, selectedIndex: Int, modifier: Modifier = Modifier) {
    val bar = bars.getOrNull(selectedIndex) ?: return
    Box(modifier = modifier.fillMaxWidth().testTagId("hourlySelectedHourMarker")) {
        LocalizedText(
            text = bar.hour.format(hourFormatter),
            modifier = Modifier.align(BiasAlignment(barCenterBias(selectedIndex, bars.size), 0f)),
            style = AppTheme.typography.captionMBold,
            color = appColors.panther,
            translate = false,
        )
    }
}

/**
 * A dashed vertical line from the top of the box down to the top of the selected bar, whose bar
 * area ([barAreaHeight] high) sits at the bottom of the box.
 */
@Composable
internal fun SelectedBarConnector(
    bars: ImmutableList<HourBar>,
    selectedIndex: Int,
    barAreaHeight: Dp,
    modifier: Modifier = Modifier,
) {
    val bar = bars.getOrNull(selectedIndex) ?: return
    val color = appColors.panther
    Canvas(modifier = modifier) {
        val barWidth = size.width / bars.size
        val x = barWidth * (selectedIndex + 0.5f)
        val barTop = size.height - barAreaHeight.toPx() * bar.displayHeightFraction
        drawLine(
            color = color,
            start = Offset(x, 0f),
            end = Offset(x, barTop.coerceAtLeast(0f)),
            strokeWidth = CONNECTOR_WIDTH.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx())),
        )
    }
}

/** The labels of the bars at [axisLabelIndices]: the day for a new day, else the hour. */
@Composable
internal fun HourlyPollenAxisLabels(
    bars: ImmutableList<HourBar>,
    axisLabelIndices: ImmutableList<Int>,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth().testTagId("hourlyAxisLabels")) {
        axisLabelIndices.forEach { index ->
            val bar = bars.getOrNull(index) ?: return@forEach
            LocalizedText(
                text = bar.dayOfWeekLabel ?: bar.hour.format(hourFormatter),
                modifier = Modifier.align(BiasAlignment(barCenterBias(index, bars.size), 0f)),
                style = AppTheme.typography.captionMRegular,
                color = appColors.elephant60,
                translate = bar.dayOfWeekLabel != null,
            )
        }
    }
}

/** Draws a dashed rectangle of [color], [strokeWidth] wide, over the content's bounds. */
internal fun Modifier.drawWithDashedBorder(color: Color, strokeWidth: Dp): Modifier =
    drawWithContent {
        drawContent()
        val width = strokeWidth.toPx()
        drawRect(
            color = color,
            topLeft = Offset(width / 2, width / 2),
            size = Size(size.width - width, size.height - width),
            style = Stroke(
                width = width,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(3 * width, 2 * width)),
            ),
        )
    }

/** The selected hour's weather: its condition icon and text, when the hour has them. */
@Composable
fun HourlyPollenConditionsHeader(
    bar: HourBar,
    modifier: Modifier = Modifier,
    iconProvider: WeatherIconResourceProvider = koinInject(),
) {
    if (bar.conditionIcon == null && bar.conditionText == null) return
    Row(
        modifier = modifier.fillMaxWidth().testTagId("hourlyConditionsHeader"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        bar.conditionIcon?.let { code ->
            Image(
                painter = painterResource(iconProvider.drawable(code)),
                contentDescription = null,
                modifier = Modifier.size(CONDITION_ICON_SIZE),
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        bar.conditionText?.let {
            LocalizedText(
                text = it,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
            )
        }
    }
}
