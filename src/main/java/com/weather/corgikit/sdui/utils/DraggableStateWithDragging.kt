package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.coroutineScope

/**
 * A [DraggableState] that hands every delta to [onDelta] and tells through [isDragging] whether a
 * drag is running; drags take turns through a mutex, the higher priority one cancelling the other.
 */
internal class DraggableStateWithDragging(
    private val onDelta: (Float) -> Unit,
) : DraggableState {

    var isDragging by mutableStateOf(false)
        private set

    private val dragScope: DragScope = object : DragScope {
        override fun dragBy(pixels: Float) = onDelta(pixels)
    }

    private val dragMutex = MutatorMutex()

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit,
    ) = coroutineScope {
        dragMutex.mutateWith(dragScope, dragPriority) {
            isDragging = true
            try {
                block()
            } finally {
                isDragging = false
            }
        }
    }

    override fun dispatchRawDelta(delta: Float) = onDelta(delta)
}
