/*
 * awaitEachGesture awaits one down per gesture through awaitTapDown, then waits until every
 * pointer lifts before it starts the next gesture.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Waits for the first down of every gesture without consuming it.
internal object AnchoredLayerEntryHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture { awaitTapDown() }
    }
}
