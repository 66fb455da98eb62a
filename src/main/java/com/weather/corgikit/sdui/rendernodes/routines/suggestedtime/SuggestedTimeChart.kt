package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** Height of the label row above the bars. */
private val LABEL_ROW_HEIGHT = 24.dp

/** Height of the whole chart, label row and bars; the skeleton keeps the same height. */
internal val WINDOW_HEIGHT = LABEL_ROW_HEIGHT + SUGGESTED_TIME_CHART_HEIGHT

/**
 * The next 24 hours as rated bars that scroll under a fixed window frame at the start of the
 * chart. The frame is as wide as [window]'s duration rounded up to whole hours; scrolling moves
 * the hours under it, and each distinct window reached goes to [onWindowSelect]. The window the
 * chart opens on, and each one a scroll stops at (snapped to a whole hour), goes to [onSettle]. [onSwipe] runs once per
 * swipe gesture. The label row shows the framed window's time range and, when known and not
 * loading, its condition phrase. Sunrise and sunset are marked by thin lines at their hour.
 */
@Composable
internal fun SuggestedTimeChart(
    hourlyRatings: ImmutableList<SuggestedTimeHourRating>,
    nowHourStartEpochMillis: Long,
    window: SuggestedTimeWindow,
    ianaTimeZone: String,
    showsNowMarker: Boolean,
    sunEvents: ImmutableList<SuggestedTimeSunEvent>,
    windowCondition: SuggestedTimeWindowCondition?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onSwipe: () -> Unit = {},
    onWindowSelect: (SuggestedTimeWindow) -> Unit = {},
    onSettle: (SuggestedTimeWindow) -> Unit = {},
) {
    val density = LocalDensity.current
    val stridePx = with(density) { SUGGESTED_TIME_HOUR_STRIDE.toPx() }
    val defaultOffsetPx = with(density) {
        SuggestedTimeChartCalculator.defaultScrollOffsetDp(window, nowHourStartEpochMillis).dp.toPx()
    }.roundToInt()
    // A new "now" hour or suggested window starts the scroll again at the suggested window.
    val scrollState = remember(nowHourStartEpochMillis, window) {
        androidx.compose.foundation.ScrollState(defaultOffsetPx)
    }
    val latch = remember(onSwipe) { SwipeGestureLatch(onSwipe) }
    val swipeConnection = remember(latch) { SwipeConnection(latch) }
    val scope = rememberCoroutineScope()
    val currentOnWindowSelect = rememberUpdatedState(onWindowSelect)
    val currentOnSettle = rememberUpdatedState(onSettle)

    // The window under the frame follows the scroll offset, whole hours only.
    val selectedWindow = remember(scrollState, nowHourStartEpochMillis, window.durationMinutes) {
        derivedStateOf {
            SuggestedTimeChartCalculator.selectedWindowForOffset(
                offsetDp = scrollState.value / density.density,
                nowHourStartEpochMillis = nowHourStartEpochMillis,
                durationMinutes = window.durationMinutes,
            )
        }
    }
    LaunchedEffect(selectedWindow) {
        syncSelectedWindow(selectedWindow) { currentOnWindowSelect.value(it) }
    }
    // The first value (not scrolling) settles the window the chart opens on, so its summary loads
    // as well; after that each scroll settles where it stops.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.isScrollInProgress }
            .distinctUntilChanged()
            .collect { isScrolling ->
                if (!isScrolling) {
                    currentOnSettle.value(selectedWindow.value)
                    val snapped = ((scrollState.value / stridePx).roundToInt() * stridePx).roundToInt()
                        .coerceIn(0, scrollState.maxValue)
                    if (snapped != scrollState.value) {
                        scope.launch { scrollState.animateScrollTo(snapped) }
                    }
                }
            }
    }

    val nowMarkerColor = appColors.panther
    val sunMarkerColor = appColors.koala50
    val windowWidth = SuggestedTimeChartCalculator.windowWidthDp(window.durationMinutes).dp
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(WINDOW_HEIGHT)
            .testTagId("suggestedTimeChart"),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(LABEL_ROW_HEIGHT),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            LocalizedText(
                text = SuggestedTimeChartCalculator.formatTimeRangeLabel(selectedWindow.value, ianaTimeZone, Locale.getDefault()),
                style = AppTheme.typography.captionMBold,
                color = appColors.panther,
                translate = false,
            )
            if (!isLoading && windowCondition != null) {
                LocalizedText(
                    text = windowCondition.phrase,
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.koala50,
                    translate = false,
                )
            }
        }
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().height(SUGGESTED_TIME_CHART_HEIGHT)) {
            val viewportWidth = maxWidth
            Row(
                modifier = Modifier
                    .nestedScroll(swipeConnection)
                    .horizontalScroll(scrollState),
            ) {
                Box {
                    SuggestedTimeBarChart(
                        ratings = hourlyRatings,
                        nowHourStartEpochMillis = nowHourStartEpochMillis,
                        selectedWindow = selectedWindow.value,
                    )
                    Canvas(
                        modifier = Modifier
                            .width(SUGGESTED_TIME_HOUR_STRIDE * hourlyRatings.size)
                            .height(SUGGESTED_TIME_CHART_HEIGHT),
                    ) {
                        // "Now" is the left edge of the first hour.
                        if (showsNowMarker) {
                            drawLine(nowMarkerColor, Offset(0f, 0f), Offset(0f, size.height), strokeWidth = 2.dp.toPx())
                        }
                        sunEvents.forEach { event ->
                            SuggestedTimeChartCalculator.sunMarkerOffsetDp(event.epochMillis, nowHourStartEpochMillis)?.let { x ->
                                val xPx = x.dp.toPx()
                                drawLine(sunMarkerColor, Offset(xPx, 0f), Offset(xPx, size.height), strokeWidth = 1.dp.toPx())
                            }
                        }
                    }
                }
                // Room after the last hour, so the frame can reach the end of the range.
                Spacer(modifier = Modifier.width((viewportWidth - windowWidth).coerceAtLeast(0.dp)))
            }
            // The fixed frame over the hours of the selected window.
            Box(
                modifier = Modifier
                    .width(windowWidth)
                    .height(SUGGESTED_TIME_CHART_HEIGHT)
                    .border(2.dp, appColors.panther, RoundedCornerShape(8.dp)),
            )
        }
    }
}
