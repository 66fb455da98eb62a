/*
 * Turns mostly vertical drags into a shared collapse flag that other composables read. The loop
 * never exits on its own, so it runs until the surrounding pointer input is cancelled.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

private fun collapseOnSwipeHandler(
    isBottomNavbarEnabled: Boolean,
    shouldCollapse: MutableState<Boolean>,
): PointerInputEventHandler = PointerInputEventHandler {
    awaitPointerEventScope {
        while (true) {
            // The Initial pass sees each event before child handlers, and nothing is consumed, so
            // children can still scroll.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            val dragEvent = event.changes.firstOrNull()
            dragEvent?.let {
                val change = dragEvent.positionChange()
                val yAbsolute = abs(change.y)
                val xAbsolute = abs(change.x)
                // Collapse on mostly vertical drags; upward drags collapse, downward ones expand
                if (yAbsolute > 10f && yAbsolute > xAbsolute && !isBottomNavbarEnabled) {
                    val yPos = change.y
                    // Example: a change of y -12, x 3 sets true; a change of y 12, x 0 sets false.
                    shouldCollapse.value = yPos < 0f
                }
            }
        }
    }
}
