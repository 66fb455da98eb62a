/*
 * Turns the first pointer's movement in each event into a collapse flag that other Compose code
 * reads. Listening on the Initial pass lets it see drags before child handlers do, and since
 * nothing is consumed, children still get every event.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

/**
 * Watches vertical drags on the Initial pass without consuming them; when the bottom navbar is
 * disabled, an upward drag sets the collapse flag and a downward drag clears it.
 */
internal class SwipeCollapseHandler(
    private val isBottomNavbarEnabled: Boolean,
    private val shouldCollapse: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // Events with no changes are skipped, and only the first pointer counts during
                // multi-touch.
                val change = event.changes.firstOrNull() ?: continue
                val delta = change.positionChange()
                val absDy = abs(delta.y)
                val absDx = abs(delta.x)

                // Example: a move of (3, -12) px passes both tests, but (15, -12) is mostly
                // horizontal and is ignored; 10 px or less is treated as jitter.
                if (absDy > 10f && absDy > absDx && !isBottomNavbarEnabled) {
                    // Screen y grows downward, so a negative delta means an upward swipe.
                    shouldCollapse.value = delta.y < 0f
                }
            }
        }
    }
}
