package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.collections.immutable.ImmutableList

/**
 * Press/drag gesture handler for the hourly pollen bar chart.
 *
 * Lifecycle:
 *  - Initial pointer down → emits the bar at the press x-offset and isDragging=false.
 *  - Subsequent moves while pressed (drag) → emits the bar under the pointer
 *    and isDragging=true; consumes the change.
 *  - Pointer up (or cancel) → returns; no further callbacks fire.
 *
 * @see resolveSelection
 */
internal suspend fun AwaitPointerEventScope.hourlyPollenBarPress(
    onSelectIndex: (Int, Boolean) -> Unit,
    bars: ImmutableList<HourBar>,
    selectedIndex: Int,
    containerWidthPx: MutableFloatState,
) {
    /** Wait for the initial down, also if it was already consumed. */
    val down = awaitFirstDown(requireUnconsumed = false)
    /** Select the bar at the initial press position. */
    val initialIndex = resolveSelection(bars, selectedIndex, down.position.x, containerWidthPx.floatValue)
    // The first selection is reported with isDragging=false, so callers can tell the initial press
    // from a drag.
    onSelectIndex(initialIndex, false)
    /** Only follow the pointer that started the press. */
    val pointerId = down.id
    /** Keep selecting while this pointer stays pressed. */
    do {
        val event = awaitPointerEvent()
        // If the tracked pointer is absent from the event, the gesture ends with no further
        // callback.
        val change = event.changes.firstOrNull { it.id == pointerId } ?: break
        if (!change.pressed) break
        // selectedIndex is the value captured when the gesture began and is not refreshed during
        // the drag.
        val index = resolveSelection(bars, selectedIndex, change.position.x, containerWidthPx.floatValue)
        onSelectIndex(index, true)
        // Consuming the move marks it handled for other pointer handlers that check consumption.
        change.consume()
    } while (true)
}
