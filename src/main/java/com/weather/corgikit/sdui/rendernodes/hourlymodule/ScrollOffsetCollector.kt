/*
 * Turns a lazy list's first visible index and the offset within that item into one running scroll
 * distance in pixels. Each emission caches the sizes of the visible items. It then adds or
 * subtracts the heights of the items passed since the last emission and writes the clamped total
 * to scrollOffsetState.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ScrollOffsetCollector(
    private val lazyListState: LazyListState,
    private var previousFirstVisibleItemIndex: Int,
    private val itemHeightCache: MutableMap<Int, Int>,
    private val cumulativeHeightBeforeFirstItem: Ref.FloatRef,
    private val scrollOffsetState: MutableFloatState
) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        val firstVisibleItemIndex = value.first
        val scrollOffsetInFirstItem = value.second

        // Caching every visible size lets later index jumps use measured heights instead of the
        // fallback.
        lazyListState.layoutInfo.visibleItemsInfo.forEach { item ->
            itemHeightCache[item.index] = item.size
        }

        // Items that were never measured count with a fallback height of 165
        if (firstVisibleItemIndex > previousFirstVisibleItemIndex) {
            for (idx in previousFirstVisibleItemIndex until firstVisibleItemIndex) {
                cumulativeHeightBeforeFirstItem.element += itemHeightCache[idx] ?: 165
            }
        } else if (firstVisibleItemIndex < previousFirstVisibleItemIndex) {
            // Example: moving from index 5 back to 3 subtracts the heights of items 3 and 4.
            for (idx in firstVisibleItemIndex until previousFirstVisibleItemIndex) {
                cumulativeHeightBeforeFirstItem.element -= itemHeightCache[idx] ?: 165
            }
        }
        previousFirstVisibleItemIndex = firstVisibleItemIndex

        // At the top, the sum resets to zero, which clears any error built up from fallback or
        // changed heights.
        if (firstVisibleItemIndex == 0) {
            cumulativeHeightBeforeFirstItem.element = 0f
        }

        val accumulatedScrollOffset = cumulativeHeightBeforeFirstItem.element + scrollOffsetInFirstItem
        scrollOffsetState.floatValue = accumulatedScrollOffset.coerceAtLeast(minimumValue = 0f)
    }
}
