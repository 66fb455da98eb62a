/*
 * Turns taps on a pointer input area into a flip of a caller-owned Boolean state, but only for
 * taps landing in the horizontal middle band, so composables reading that state see the change.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles center tap gestures to toggle user-initiated play/pause state.
 * Taps in the center column (20%-80% of the input area's width) toggle the userPaused flag.
 */
internal class CenterTapHandler(private val userPausedDelegate: MutableState<Boolean>) :
    PointerInputEventHandler {
    /**
     * detectTapGestures keeps handling taps until the pointer input coroutine is cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { offset ->
                handleTap(this, userPausedDelegate, offset)
            },
        )
    }

    companion object {
        /**
         * Width is read from the scope on each tap, so resizing needs no new handler.
         */
        private fun handleTap(scope: PointerInputScope, userPausedDelegate: MutableState<Boolean>, offset: Offset) {
            // Only handle taps in the center column (20%-80% of the input area's width)
            val normalizedX = offset.x / scope.size.width
            // Both ends are inclusive; with width 1000, x=200 or 500 toggles, x=900 does nothing.
            if (normalizedX in 0.2f..0.8f) {
                // Toggle user-initiated play/pause
                userPausedDelegate.value = !userPausedDelegate.value
            }
        }
    }
}
