/*
 * Adapts a float callback to Compose's DraggableState so a track can be dragged, and exposes
 * whether a drag is in progress. Raw deltas and drag-session deltas both go straight to onDrag.
 * Sessions run under a MutatorMutex and set the observable dragging flag around the block.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import kotlinx.coroutines.coroutineScope

class TrackDraggableState(
    private val onDrag: (Float) -> Unit,
) : DraggableState {
    /**
     * Held in snapshot state so composables that read isDragging recompose when a drag starts or
     * ends.
     */
    private var isDraggingState by mutableStateOf(false)

    internal fun setDragging(value: Boolean) {
        isDraggingState = value
    }

    val isDragging: Boolean
        get() = isDraggingState

    private val dragScope =
        object : DragScope {
            override fun dragBy(pixels: Float) = onDrag(pixels)
        }
    private val mutex = MutatorMutex()

    override fun dispatchRawDelta(delta: Float) = onDrag(delta)

    // Marks the state as dragging for the duration of the block, even if it fails.
    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit,
    ) = coroutineScope {
        // A new drag of equal or higher priority cancels the running one, whose finally then
        // clears the flag.
        mutex.mutateWith(dragScope, dragPriority) {
            setDragging(true)
            try {
                block(dragScope)
            } finally {
                setDragging(false)
            }
        }
    }
}
