package com.weather.corgikit.maps

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Tracks drag-to-reorder state for a LazyList of overlay layers.
 */
internal class LayerReorderState(
    private val listState: LazyListState,
) {
    /**
     * Null whenever no drag is in progress.
     */
    var draggedId by mutableStateOf<String?>(null)
        private set

    // The overlay ID string stored as key prefixed with "overlay:". Returns null for any item
    // that is not an overlay.
    private fun LazyListItemInfo.overlayId(): String? =
        (key as? String)?.takeIf { it.startsWith("overlay:") }?.removePrefix("overlay:")

    private fun visibleItemFor(id: String): LazyListItemInfo? =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.overlayId() == id }

    /**
     * Total pointer travel since drag start, in pixels, independent of list scrolling or
     * reordering.
     */
    private var draggedDistance by mutableFloatStateOf(0f)
    private var initialItemOffset = 0
    private var initialItemSize = 0

    val draggedDisplacement: Float
        get() {
            val id = draggedId ?: return 0f
            val item = visibleItemFor(id) ?: return 0f
            // Where the finger puts the item minus where the list lays it out. Start offset 100
            // and drag 40 gives 40; after a swap moves it to 140, it gives 0.
            return initialItemOffset + draggedDistance - item.offset
        }

    fun onDragStart(id: String) {
        // A drag can only start on a visible item. Otherwise nothing changes.
        val item = visibleItemFor(id) ?: return
        draggedId = id
        initialItemOffset = item.offset
        initialItemSize = item.size
        draggedDistance = 0f
    }

    fun onDragInterrupted() {
        draggedId = null
        draggedDistance = 0f
    }

    // Returns the change in scroll position if the dragged item is hovering outside the viewport
    // and needs to be scrolled into view (in the direction of the drag).
    // Returns 0f if no scroll is needed.
    fun checkForOverscroll(): Float {
        if (draggedId == null) return 0f
        val draggedItemTop = initialItemOffset + draggedDistance
        val draggedItemBottom = draggedItemTop + initialItemSize
        return when {
            // Top 100, distance 300 and size 50 give bottom 450. With viewport end 400, this
            // returns 50.
            draggedDistance > 0f -> (draggedItemBottom - listState.layoutInfo.viewportEndOffset).takeIf { it > 0f } ?: 0f
            draggedDistance < 0f -> (draggedItemTop - listState.layoutInfo.viewportStartOffset).takeIf { it < 0f } ?: 0f
            else -> 0f
        }
    }

    fun onDrag(deltaY: Float, order: MutableList<String>) {
        // Accumulated before the early returns, so travel still counts while the item is scrolled
        // out of view.
        draggedDistance += deltaY
        val draggedId = draggedId ?: return
        val draggedItem = visibleItemFor(draggedId) ?: return
        val draggedItemTop = initialItemOffset + draggedDistance
        val draggedItemBottom = draggedItemTop + initialItemSize
        val displacement = draggedItemTop - draggedItem.offset

        val targetItem = listState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            val id = item.overlayId()
            // Non-overlay rows and the dragged item itself never become targets.
            if (id == null || id == draggedId) return@firstOrNull false
            // Integer division, so odd sizes round the midpoint down.
            val itemCentre = item.offset + item.size / 2
            if (displacement > 0f) {
                // Dragging downward: swap with item when our bottom edge crosses its midpoint.
                draggedItemBottom > itemCentre && item.offset > draggedItem.offset
            } else {
                // Dragging upward: swap with item when our top edge rises above its midpoint.
                draggedItemTop < itemCentre && item.offset < draggedItem.offset
            }
        }
        val targetId = targetItem?.overlayId() ?: return
        val from = order.indexOf(draggedId)
        val to = order.indexOf(targetId)
        // Ids missing from order are ignored rather than inserted.
        if (from < 0 || to < 0 || from == to) return

        // Both indices are read before removal. Moving [a,b,c] from 0 to 1 gives [b,a,c].
        order.add(to, order.removeAt(from))
    }
}
