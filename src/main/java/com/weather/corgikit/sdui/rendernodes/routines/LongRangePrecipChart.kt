/*
 * Draws a horizontally scrolling bar chart of hourly precipitation intensity next to a fixed
 * "Heavy"/"Light" scale. LongRangePrecipChart takes a list of bars and scrolls so the bars flagged
 * as being in the event window are in view. For each bar it paints a rounded background track,
 * then a fill anchored to the bottom, sized by intensity and coloured by precipitation type. The
 * two previews build 16 synthetic bars from sine waves: the first uses rain only, and the second
 * uses rain then snow.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.PrecipType
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.black_10
import com.weather.resources.getAppColors
import com.weather.resources.koala50

import java.time.Instant
import java.time.LocalDateTime
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Height of the bar area only; the row adds 24dp below it for the divider and the hour label.
 */
private const val CHART_HEIGHT_DP = 100
private const val BAR_WIDTH_DP = 18
private const val BAR_SPACING_DP = 4

// Intensity that fills the whole bar height; larger values are clipped.
private const val MAX_INTENSITY = 9.0

@Composable
internal fun LongRangePrecipChart(
    bars: List<PrecipitationCardViewModel.LongRangePrecipBar>,
    modifier: Modifier = Modifier,
) {
    // An empty list renders nothing at all, not even the Heavy/Light scale.
    if (bars.isEmpty()) return

    // Read here in composable scope because the Canvas draw lambda below uses this value.
    val barBackgroundColor = getAppColors().koala10

    // Scroll so the middle of the event-window range sits three bars into the viewport.
    val listState = rememberLazyListState()
    // indexOfFirst gives -1 when no bar is in the window; then no scroll effect is launched and
    // the list starts at item 0.
    val firstIndex = bars.indexOfFirst { it.isInEventWindow }
    if (firstIndex >= 0) {
        val lastIndex = bars.indexOfLast { it.isInEventWindow }
        // Example: window bars 10..15 give centerIndex 12, and the effect below scrolls to item 9.
        val centerIndex = (firstIndex + lastIndex) / 2
        // Keyed on centerIndex, so the scroll runs again only when the window's centre moves, not
        // on every recomposition.
        LaunchedEffect(centerIndex) {
            // Clamps near the start: a centerIndex of 2 would give -1, so it scrolls to 0 instead.
            val targetIndex = max(0, centerIndex - 3)
            listState.scrollToItem(targetIndex)
        }
    }

    Row(
        modifier = modifier.height(CHART_HEIGHT_DP.dp + 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Fills the row height with SpaceBetween, so "Heavy" lines up with the top of the bars.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 4.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Heavy",
                color = koala50,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )
            // Lift "Light" 20dp off the bottom of the chart area.
            Spacer(Modifier.weight(1f))
            Text(
                text = "Light",
                modifier = Modifier.padding(bottom = 20.dp),
                color = koala50,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // weight(1f) gives the list all the width left over after the scale column.
        LazyRow(
            modifier = Modifier.weight(1f),
            state = listState,
        ) {
            itemsIndexed(bars) { _, bar ->
                // Each bar is a vertical Column: chart row (100dp) + hour label row.
                // The column is wider than the bar so the label has room.
                val columnWidth = BAR_WIDTH_DP.dp + 4.dp
                // The bar is centred in a column 4dp wider than itself, which leaves 2dp on each
                // side and a 4dp gap between neighbouring bars.
                Column(
                    modifier = Modifier.width(columnWidth),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Chart row: background track with the intensity fill on top.
                    Box(
                        modifier = Modifier
                            .width(BAR_WIDTH_DP.dp)
                            .height(CHART_HEIGHT_DP.dp),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        Canvas(
                            modifier = Modifier
                                .width(BAR_WIDTH_DP.dp)
                                .fillMaxHeight()
                        ) {
                            val w = size.width
                            val h = size.height
                            drawRoundRect(
                                color = barBackgroundColor,
                                topLeft = Offset.Zero,
                                size = Size(w, h),
                                cornerRadius = CornerRadius(4.dp.toPx()),
                            )
                            // Scales linearly against MAX_INTENSITY. Example: with h = 300px, an
                            // intensity of 4.5 gives 150px, and 12 gives 400px, which is clipped
                            // to 300px.
                            val fillHeightPx =
                                ((bar.precipIntensity * h) / MAX_INTENSITY).toFloat().coerceAtMost(h)
                            // Zero or negative intensity draws only the track.
                            if (fillHeightPx > 0f) {
                                val fillColor = bar.precipType.toColor()
                                drawRoundRect(
                                    color = fillColor,
                                    topLeft = Offset(0f, h - fillHeightPx),
                                    size = Size(w, fillHeightPx),
                                    cornerRadius = CornerRadius(4.dp.toPx()),
                                )
                            }

                        }

                    }
                    // Bottom axis: horizontal divider under the bars.
                    HorizontalDivider(
                        modifier = Modifier.width(BAR_WIDTH_DP.dp),
                        thickness = 1.dp,
                        color = black_10,
                    )
                    // Label only even hours; odd hours get a spacer instead.
                    if (bar.hour % 2 == 0) {
                        Text(
                            text = bar.label,
                            modifier = Modifier
                                .padding(top = 2.dp)
                                // Dim labels outside the event window.
                                .alpha(if (bar.isInEventWindow) 1f else 0.5f),
                            color = koala50,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    } else {
                        // Stands in for a label's 2dp padding plus its text, so unlabelled columns
                        // keep roughly the same height as labelled ones.
                        Spacer(Modifier.height(14.dp))
                    }
                }
            }
        }
    }
}

@ScreenClasses
@Composable
private fun LongRangePrecipChartPreview() = PreviewDependencyProvider {
    // Synthetic precip wave built from sine curves.
    val bars = (0 until 16).map { idx ->
        // 12hr wave + a slower drift so peaks/troughs land at varied offsets.
        val waveA = sin(idx * (2.0 * PI / 12.0))
        // A 5-bar period against the 12-bar period of waveA, so the peaks do not repeat in step.
        val waveB = 0.5 * sin(idx * (2.0 * PI / 5.0))
        // The summed amplitude can reach 1.5, so dividing by 1.5 keeps combined within -1..1.
        val combined = (waveA + waveB) / 1.5

        // Maps combined into 0.05..0.17. Example: idx 3 gives waveA 1 and waveB about -0.29, so
        // combined is about 0.47 and intensity about 0.138. Against MAX_INTENSITY 9.0, that fills
        // only about 1.5% of the bar.
        val precipIntensity = 0.05 + 0.12 * (combined + 1.0) / 2.0

        // Every bar has isInEventWindow false, so the chart does not scroll and every label is
        // drawn at half alpha.
        PrecipitationCardViewModel.LongRangePrecipBar(
            hour = idx,
            label = if (idx % 2 == 0) "${idx}A" else "",
            precipIntensity = precipIntensity,
            precipType = PrecipType.RAIN,
            isInEventWindow = false,
        )
    }

    LongRangePrecipChart(bars)
}

@ScreenClasses
@Composable
private fun LongRangePrecipChartMixedTypesPreview() = PreviewDependencyProvider {
    // Rain wave for the first eight bars, snow wave for the rest.
    val bars = (0 until 16).map { idx ->
        val warm = idx < 8
        // The phase restarts at 0 at idx 8, so the snow half repeats the rain half's wave shape.
        val phase = (idx % 8).toDouble() / 8.0
        // Maps the sine into 0..1. Example: idx 2 gives phase 0.25 and sineMag 1, so intensity is
        // 0.15.
        val sineMag = 0.5 + 0.5 * sin(phase * 2.0 * PI)
        val forecastIntensity = 0.10 + 0.05 * sineMag // 0.10..0.15
        // Bars 0..7 are rain and 8..15 are snow, which shows the fill colour changing partway
        // along the row.
        PrecipitationCardViewModel.LongRangePrecipBar(
            hour = idx,
            label = if (idx % 2 == 0) "${idx}A" else "",
            precipIntensity = forecastIntensity,
            precipType = if (warm) PrecipType.RAIN else PrecipType.SNOW,
            isInEventWindow = false,
        )
    }

    LongRangePrecipChart(bars)
}
