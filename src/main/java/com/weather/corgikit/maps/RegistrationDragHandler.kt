package com.weather.corgikit.maps

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Starting a drag on a layer requests registration; the drag itself is ignored.
 */
internal class RegistrationDragHandler(
    private val onRequestRegistration: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectDragGestures requires onDrag. It does nothing here, so only the drag start has an
        // effect.
        detectDragGestures(
            onDragStart = { onRequestRegistration() },
            onDrag = { _, _ -> },
        )
    }
}
