/*
 * Suspends while scrolling is watched; each time it stops, turns the pixel offset into an hour
 * anchor, reports the window for the clamped anchor, then animates to the unclamped anchor's pixel
 * position on scope so collection keeps running.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * When scrolling stops, snaps the offset to a whole hour, reports the settled window
 * and animates the scroll to the snapped position.
 */
internal suspend fun syncScrollSettlement(
    scrollState: ScrollState,
    peekPx: Float,
    stridePx: Float,
    durationMinutes: Int,
    onWindowSettled: (SuggestedTimeWindow) -> Unit,
    nowHourStartEpochMillis: Long,
    nativeScrollRangePx: Float,
    scope: CoroutineScope,
) {
    // Emits the initial value too, so a settlement also runs once at start.
    snapshotFlow { scrollState.isScrollInProgress }
        .distinctUntilChanged()
        .collect { isScrolling ->
            if (!isScrolling) {
                // Subtracting the peek before dividing by the stride gives fractional hours from
                // the first slot.
                val anchorHours = SuggestedTimeChartCalculator.snapToHour(
                    (scrollState.value - peekPx) / stridePx,
                )
                val clampedAnchor = SuggestedTimeChartCalculator.clampStartHours(
                    hours = anchorHours,
                    durationMinutes = durationMinutes,
                )
                onWindowSettled(
                    SuggestedTimeChartCalculator.selectedWindowForOffset(
                        selectedOffsetPx = 29f * clampedAnchor,
                        nowHourStartEpochMillis = nowHourStartEpochMillis,
                        durationMinutes = durationMinutes,
                    ),
                )

                // Example: anchor 4, stride 80, peek 20 gives 340 px, then kept between 0 and the
                // rounded range.
                val targetScroll = (anchorHours * stridePx + peekPx)
                    .roundToInt()
                    .coerceIn(0, nativeScrollRangePx.roundToInt())
                // The animation itself toggles isScrollInProgress, so its end triggers another
                // pass, which stops here once the position matches.
                if (targetScroll != scrollState.value) {
                    scope.launch { scrollState.animateScrollTo(targetScroll) }
                }
            }
        }
}
