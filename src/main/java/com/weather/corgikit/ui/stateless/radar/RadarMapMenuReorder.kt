/*
 * Computes stateless reorder helpers for map-type rows: bounds-checked up and down targets, moving
 * one list item, how far a dragged row passes the viewport, and which slot a drag has entered.
 * Each result depends only on the arguments, so positions must be passed again on every drag step.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.semantics.CustomAccessibilityAction

/** Key prefix for layer rows. */
const val LAYER_ROW_KEY_PREFIX = "overlay:"

/** Index one row down, or null when [index] is already the last one. */
fun moveDownTarget(index: Int, lastIndex: Int): Int? = (index + 1).takeIf { index < lastIndex }

/** Index one row up, or null when [index] is already the first one. */
fun moveUpTarget(index: Int): Int? = (index - 1).takeIf { index > 0 }

/**
 * Accessibility move up/down actions for the row at [index], labelled from [controls]; an action is
 * offered only where its target exists, and it reports (from, to) through [onLayersReordered].
 */
fun layerMoveActions(
    index: Int,
    lastIndex: Int,
    controls: RadarReorderControlsData,
    onLayersReordered: (from: Int, to: Int) -> Unit,
): List<CustomAccessibilityAction> = listOfNotNull(
    moveUpTarget(index)?.let { to ->
        CustomAccessibilityAction(controls.moveUpLabel) { onLayersReordered(index, to); true }
    },
    moveDownTarget(index, lastIndex)?.let { to ->
        CustomAccessibilityAction(controls.moveDownLabel) { onLayersReordered(index, to); true }
    },
)

/** Copy of the list with the item at [from] moved to [to]; the list itself when either index is invalid or equal. */
fun <T> List<T>.moved(from: Int, to: Int): List<T> {
    // An invalid or equal index returns the same list instance, so a no-op move creates no copy.
    if (from == to || from !in indices || to !in indices) return this
    val list = toMutableList()
    // The item is removed first, so [to] is an index in the final list. For example,
    // [a,b,c].moved(0,2) gives [b,c,a].
    list.add(to, list.removeAt(from))
    return list
}

/**
 * How far the dragged row extends past the viewport in the drag direction, or 0 when it
 * stays inside it.
 */
fun reorderOverscroll(
    draggedDistance: Float,
    draggedStart: Float,
    draggedEnd: Float,
    viewportStart: Int,
    viewportEnd: Int,
): Float =
    when {
        // Moving down compares the row's end with the viewport end. For example, an end of 520
        // against a viewport end of 500 gives 20.
        draggedDistance > 0f -> (draggedEnd - viewportEnd).takeIf { it > 0f } ?: 0f
        // Moving up gives a negative value. For example, a start of -15 against a viewport start
        // of 0 gives -15.
        draggedDistance < 0f -> (draggedStart - viewportStart).takeIf { it < 0f } ?: 0f
        else -> 0f
    }

/**
 * Id of the first other slot whose midpoint the dragged row has crossed in the drag
 * direction, or null for no move.
 */
fun reorderTarget(
    draggedId: String,
    draggedStart: Float,
    draggedSize: Int,
    currentOffset: Int,
    slots: List<ReorderSlot>,
): String? {
    val draggedEnd = draggedStart + draggedSize
    // The direction comes from the dragged start compared with currentOffset, the row's resting
    // position. An unchanged position counts as moving up.
    val movingDown = draggedStart - currentOffset > 0f
    return slots.firstOrNull { slot ->
        if (slot.id == draggedId) return@firstOrNull false
        // This is integer division. For example, offset 100 and size 50 give a midpoint of 125.
        val mid = slot.offset + slot.size / 2
        if (movingDown) {
            // Only slots below the resting position count. The first match in list order wins, not
            // the nearest one.
            draggedEnd > mid && slot.offset > currentOffset
        } else {
            draggedStart < mid && slot.offset < currentOffset
        }
    }?.id
}
