/*
 * Wraps a FocusManager in a reusable pointer input handler, so that a tap anywhere in the region
 * it is attached to drops the current focus.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * A PointerInputEventHandler that detects taps and clears focus.
 */
internal class ClearFocusOnTapHandler(
    private val focusManager: FocusManager
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps waiting for gestures until the pointer input coroutine is
        // cancelled; the tap offset goes unused, so every tap position has the same effect.
        detectTapGestures(
            onTap = { offset ->
                focusManager.clearFocus()
            }
        )
    }
}
