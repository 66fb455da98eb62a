/*
 * Runs drag and tap detection together in one pointer scope, consuming every drag change as it
 * arrives.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Intercepts drag and tap gestures inside the log body.
 */
private suspend fun PointerInputScope.detectLogGestures() {
    // Each detector runs in its own child coroutine because each keeps awaiting gestures;
    // coroutineScope returns only when both finish.
    coroutineScope {
        launch {
            detectDragGestures(
                onDrag = { change, _ ->
                    change.consume()
                }
            )
        }
        launch {
            detectTapGestures(
                onTap = {}
            )
        }
    }
}
