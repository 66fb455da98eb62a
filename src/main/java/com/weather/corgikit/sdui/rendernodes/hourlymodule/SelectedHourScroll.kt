/*
 * Scrolls the hourly list to the selected hour. It waits for a nonempty list, resolves the target
 * row and jumps there, counting the leading items. It then waits for a positive sticky header
 * overlap and scrolls back by that many pixels.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

internal suspend fun selectedHourScroll(
    selectedIndex: Int?,
    hourlyListData: List<HourlyRowViewData>,
    selectedHourKey: String,
    lazyListState: LazyListState,
    leadingItemCount: Int,
    stickyHeaderOverlapPx: MutableIntState
) {
    // No selection means no scroll at all.
    if (selectedIndex == null) return

    snapshotFlow { hourlyListData.size }
        .first { scrolledPastStartPredicate(it) }

    val scrollListIndex = resolveHourlyScrollTarget(
        rows = hourlyListData,
        selectedIndex = selectedIndex,
        selectedHourKey = selectedHourKey
    )

    lazyListState.scrollToItem(scrollListIndex + leadingItemCount)

    val overlapPx = snapshotFlow { stickyHeaderOverlapPx.intValue }
        .first { overlapPxPredicate(it) }

    lazyListState.scrollBy(-overlapPx.toFloat())
}
