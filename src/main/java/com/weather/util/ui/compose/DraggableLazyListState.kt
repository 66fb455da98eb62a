package com.weather.util.ui.compose

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * Drag-to-reorder state of a lazy list: the callers' pointer handlers feed it the drag
 * ([onDragStart], [onDrag], [onDragInterrupted]); it tells which item is dragged, how far it is
 * displaced from its slot, when it passes over a neighbour ([onItemMoved] with the old and new
 * index) and how far the list should scroll when the item is held past an edge
 * ([checkForOverScroll]).
 */
class DraggableLazyListState(
    val listState: LazyListState,
    var onItemMoved: (Int, Int) -> Unit,
) {
    private var draggedDistance by mutableFloatStateOf(0f)

    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)

    private val draggedIndex: MutableState<Int?> = mutableStateOf(null)

    /** The index the dragged item has now; null when nothing is dragged. */
    val currentIndexOfDraggedItem: Int?
        get() = draggedIndex.value

    /** [currentIndexOfDraggedItem] as state, for composables that highlight the dragged row. */
    val currentDraggingIndex: State<Int?>
        get() = draggedIndex

    private val currentElement: LazyListItemInfo?
        get() = currentIndexOfDraggedItem?.let { index ->
            listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        }

    /** How far the dragged item is drawn from its current slot; null when nothing is dragged. */
    val elementDisplacement: Float?
        get() = currentElement?.let { item ->
            (initiallyDraggedElement?.offset ?: 0) + draggedDistance - item.offset
        }

    /**
     * Starts dragging the visible item under [offset] (in the list's coordinates) and returns its
     * index; null when no item is there.
     */
    fun onDragStart(offset: Offset): Int? {
        val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            offset.y.toInt() in item.offset..(item.offset + item.size)
        }
        draggedDistance = 0f
        initiallyDraggedElement = item
        draggedIndex.value = item?.index
        return item?.index
    }

    /** Ends the drag, whether it ended or was cancelled. */
    fun onDragInterrupted() {
        draggedDistance = 0f
        draggedIndex.value = null
        initiallyDraggedElement = null
    }

    /** The same as [onDragInterrupted]. */
    fun stopDrag() = onDragInterrupted()

    /**
     * Moves the dragged item by [offset]; once it covers a neighbour past the neighbour's far edge,
     * the two swap ([onItemMoved]) and the dragged item takes the neighbour's index.
     */
    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val initial = initiallyDraggedElement ?: return
        val current = currentElement ?: return
        val startOffset = initial.offset + draggedDistance
        val endOffset = initial.offset + initial.size + draggedDistance
        val delta = startOffset - current.offset
        val hovered = listState.layoutInfo.visibleItemsInfo
            .filterNot { item ->
                item.offset + item.size < startOffset || item.offset > endOffset || item.index == current.index
            }
            .firstOrNull { item ->
                if (delta > 0) endOffset > item.offset + item.size else startOffset < item.offset
            }
        if (hovered != null) {
            onItemMoved(current.index, hovered.index)
            draggedIndex.value = hovered.index
        }
    }

    /**
     * How far to scroll while the dragged item is held past the list's start (negative) or end
     * (positive) edge; 0 otherwise.
     */
    fun checkForOverScroll(): Float {
        val initial = initiallyDraggedElement ?: return 0f
        val startOffset = initial.offset + draggedDistance
        val endOffset = initial.offset + initial.size + draggedDistance
        return when {
            draggedDistance > 0 -> (endOffset - listState.layoutInfo.viewportEndOffset).takeIf { it > 0 }
            draggedDistance < 0 -> (startOffset - listState.layoutInfo.viewportStartOffset).takeIf { it < 0 }
            else -> null
        } ?: 0f
    }
}

@Composable
fun rememberDraggableLazyListState(
    listState: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit,
): DraggableLazyListState = remember(listState) { DraggableLazyListState(listState, onMove) }
