/*
 * Toggles a shared pause flag when a tap lands in the middle band of the pointer area's width,
 * while taps near either side edge leave it unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CenterTapPauseHandler(
    private val userPaused: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { tapOffset ->
                toggleOnCenterTap(this, userPaused, tapOffset)
            }
        )
    }

    private fun toggleOnCenterTap(
        scope: PointerInputScope,
        userPaused: MutableState<Boolean>,
        tapOffset: Offset
    ) {
        val screenWidth = scope.size.width
        val xRatio = tapOffset.x / screenWidth
        // A tap at x=540 on a 1080-wide area gives 0.5 and toggles the flag, while x=100 gives
        // about 0.09 and does nothing; both ends of the band count as center.
        if (xRatio in 0.2f..0.8f) {
            userPaused.value = !userPaused.value
        }
    }
}
