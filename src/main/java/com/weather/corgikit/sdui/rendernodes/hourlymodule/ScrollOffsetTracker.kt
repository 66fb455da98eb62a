/*
 * Feeds pairs of the first visible index and its scroll offset from a lazy list into a
 * ScrollOffsetCollector. That collector keeps the running pixel offset in scrollOffsetState until
 * the coroutine is cancelled.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

internal suspend fun scrollOffsetTracker(
    lazyListState: LazyListState,
    scrollOffsetState: MutableFloatState
) {
    var previousFirstVisibleItemIndex = 0
    val itemHeightCache = mutableMapOf<Int, Int>()
    // The FloatRef starts at 0f and is shared with the collector, which updates it in place.
    val cumulativeHeightBeforeFirstItem = Ref.FloatRef()

    snapshotFlow<Pair<Int, Int>> {
        lazyListState.firstVisibleItemIndex to lazyListState.firstVisibleItemScrollOffset
    }.collect(
        ScrollOffsetCollector(
            lazyListState = lazyListState,
            previousFirstVisibleItemIndex = previousFirstVisibleItemIndex,
            itemHeightCache = itemHeightCache,
            cumulativeHeightBeforeFirstItem = cumulativeHeightBeforeFirstItem,
            scrollOffsetState = scrollOffsetState
        )
    )
}
