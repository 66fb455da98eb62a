package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object ScrimDragConsumer : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Marks each drag change consumed, so the scrim keeps drags from passing through to
        // handlers that check consumption.
        detectDragGestures { change, _ -> change.consume() }
    }
}
