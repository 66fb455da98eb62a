/*
 * Tracks a drag that reorders layer rows in a LazyList, where a row counts as a layer when its key
 * is a String starting with "overlay:". Callers run onDragStart, then call onDrag for each
 * movement and keep the list it returns as the new order. They poll overscroll for the auto-scroll
 * amount and finish with onDragInterrupted. Positions come from the list's current layout, so a
 * row must be visible to start a drag or to be chosen as a swap target.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class LayerReorderState(
    private val listState: LazyListState,
) {
    /**
     * Captured once in onDragStart and kept fixed afterwards, so the drag position is always
     * measured from where the row began, even after swaps move it.
     */
    private var initialItemOffset = 0
    private var initialItemSize = 0

    /**
     * Backed by Compose state, so readers recompose when a drag starts or ends. A null value means
     * no drag is active.
     */
    var draggedId by mutableStateOf<String?>(null)
        private set

    /**
     * The running sum of every deltaY passed to onDrag since the drag started.
     */
    private var draggedDistance by mutableFloatStateOf(0f)

    val draggedDisplacement: Float
        get() {
            val id = draggedId ?: return 0f
            val visible = visibleItemFor(id) ?: return 0f
            // For example, a row that started at offset 200 and was dragged 90 down, then laid out
            // at 240 after a swap, gives 200 + 90 - 240 = 50.
            return (initialItemOffset + draggedDistance - visible.offset)
        }

    fun onDragStart(id: String) {
        // If the row is not visible, no drag starts and draggedId stays null, so onDrag then
        // returns the order unchanged.
        val visible = visibleItemFor(id) ?: return
        draggedId = id
        initialItemOffset = visible.offset
        initialItemSize = visible.size
        draggedDistance = 0f
    }

    fun onDrag(deltaY: Float, order: List<String>): List<String> {
        draggedDistance += deltaY
        val id = draggedId ?: return order
        val visible = visibleItemFor(id)
        // Only visible rows with layer keys become candidate slots, so other items in the list can
        // never be swap targets.
        val target = visible?.let {
            reorderTarget(
                draggedId = id,
                draggedStart = initialItemOffset + draggedDistance,
                draggedSize = initialItemSize,
                currentOffset = it.offset,
                slots = listState.layoutInfo.visibleItemsInfo.mapNotNull { item ->
                    layerId(item)?.let { itemId ->
                        ReorderSlot(
                            id = itemId,
                            offset = item.offset,
                            size = item.size,
                        )
                    }
                },
            )
        }
        return if (target != null) {
            // The dragged id and the target id are looked up in the caller's order, and the
            // dragged row moves to the target's index.
            order.moved(order.indexOf(id), order.indexOf(target))
        } else {
            order
        }
    }

    fun onDragInterrupted() {
        // initialItemOffset and initialItemSize keep stale values, but every reader checks
        // draggedId first.
        draggedId = null
        draggedDistance = 0f
    }

    fun overscroll(): Float {
        // Without an active drag there is no auto-scroll.
        if (draggedId == null) return 0f
        // The dragged row's current top is its start offset plus the dragged distance. Its bottom
        // adds the size it had when the drag started.
        val startOffset = initialItemOffset + draggedDistance
        return reorderOverscroll(
            draggedDistance = draggedDistance,
            draggedStart = startOffset,
            draggedEnd = startOffset + initialItemSize,
            viewportStart = listState.layoutInfo.viewportStartOffset,
            viewportEnd = listState.layoutInfo.viewportEndOffset,
        )
    }

    private fun visibleItemFor(id: String): LazyListItemInfo? =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { layerId(it) == id }

    /**
     * Keys that are not Strings, or that lack the prefix, give null. For example, "overlay:abc"
     * becomes "abc".
     */
    private fun layerId(item: LazyListItemInfo): String? =
        (item.key as? String)
            ?.takeIf { it.startsWith("overlay:") }
            ?.removePrefix("overlay:")
}
