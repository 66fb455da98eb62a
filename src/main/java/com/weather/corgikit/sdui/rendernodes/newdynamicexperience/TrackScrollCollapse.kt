/*
 * Watches each pointer event in the Initial pass, before child elements see it, and sets
 * shouldCollapse from the direction of mostly vertical drags.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.absoluteValue

private suspend fun AwaitPointerEventScope.trackScrollCollapse(
    isBottomNavbarEnabled: Boolean,
    shouldCollapse: MutableState<Boolean>
) {
    var event = awaitPointerEvent(PointerEventPass.Initial)
    while (true) {
        // Only the first pointer change is inspected, so any other fingers in the same event are
        // ignored.
        val dragEvent = event.changes.firstOrNull()
        if (dragEvent != null) {
            val verticalDrag = dragEvent.positionChange().y
            val horizontalDrag = dragEvent.positionChange().x

            val verticalThreshold = 10f
            // For example, a move of (x=3, y=-12) passes both checks, while (x=15, y=12) counts as
            // horizontal and is ignored.
            if (verticalDrag.absoluteValue > verticalThreshold &&
                verticalDrag.absoluteValue > horizontalDrag.absoluteValue
            ) {
                // Upward drags (negative y) collapse and downward ones expand. Nothing changes
                // while the bottom navbar is enabled.
                if (!isBottomNavbarEnabled) {
                    shouldCollapse.value = verticalDrag < 0
                }
            }
        }
        // Events are not consumed here, and the loop has no exit of its own. It ends only when the
        // coroutine is cancelled.
        event = awaitPointerEvent(PointerEventPass.Initial)
    }
}
