/*
 * Publishes a scroll offset into a float state each time the list position changes. It reports 0
 * when nothing is visible and never reports a negative value.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow

private suspend fun trackScrollOffset(
    lazyListState: LazyListState,
    scrollOffsetState: MutableFloatState,
) {
    snapshotFlow {
        if (lazyListState.layoutInfo.visibleItemsInfo.isEmpty()) {
            0f
        } else {
            val firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
            val firstVisibleItemScrollOffset = lazyListState.firstVisibleItemScrollOffset
            // Once the first item has scrolled away, report an offset of at least 1000.
            if (firstVisibleItemIndex > 0) {
                // For example, index 2 with offset 30 gives 1030, while index 0 with offset 30
                // gives 30, so consumers can tell whether the top item has scrolled away.
                firstVisibleItemScrollOffset + 1000f
            } else {
                firstVisibleItemScrollOffset.toFloat()
            }
        }
    }.collect { scrollPosition ->
        scrollOffsetState.floatValue = scrollPosition.coerceAtLeast(0f)
    }
}
