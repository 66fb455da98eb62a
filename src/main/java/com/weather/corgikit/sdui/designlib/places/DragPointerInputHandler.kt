/*
 * Turns a long press followed by a drag into reordering of a draggable lazy list. The start, drag,
 * end and cancel callbacks forward to the list state and mirror the dragged item's index into
 * shared state, which is cleared to null when the drag ends or is cancelled. While a drag reports
 * over-scroll, at most one coroutine at a time scrolls the list by that amount, and its job is
 * kept in shared state so later moves can see it.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.weather.util.ui.compose.DraggableLazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class DragPointerInputHandler(
    private val dragDropListState: DraggableLazyListState,
    private val haptics: HapticFeedback,
    private val draggedItemPosition: MutableState<Int?>,
    private val overScrollJob: MutableState<Job?>,
    private val scope: CoroutineScope,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                onDragStart(dragDropListState, haptics, draggedItemPosition, offset)
            },
            onDragEnd = { onDragEnd(dragDropListState, draggedItemPosition) },
            onDragCancel = { onDragCancel(dragDropListState, draggedItemPosition) },
        ) { change, dragAmount ->
            change.consume()
            dragDropListState.onDrag(offset = dragAmount)
            // Re-read after every move so the shared index follows the list state during the drag.
            draggedItemPosition.value = dragDropListState.currentIndexOfDraggedItem
            // Only one over-scroll job runs at a time
            if (overScrollJob.value?.isActive == true) return@detectDragGesturesAfterLongPress
            // A nonzero offset launches a scroll by that amount and stores its job, so later moves
            // skip this check until the job finishes; zero cancels the stored job.
            dragDropListState.checkForOverScroll().let { overscrollOffset ->
                if (overscrollOffset != 0f) {
                    val offsetToScroll = overscrollOffset
                    overScrollJob.value = scope.launch {
                        // scrollBy suspends until the scroll is done, so the job stays active and
                        // blocks new over-scroll jobs until then.
                        dragDropListState.listState.scrollBy(offsetToScroll)
                    }
                } else {
                    overScrollJob.value?.cancel()
                }
            }
        }
    }

    /**
     * Helpers shared by the gesture callbacks; end and cancel both interrupt the list state's drag
     * and clear the dragged index.
     */
    companion object {
        fun onDragStart(
            state: DraggableLazyListState,
            feedback: HapticFeedback,
            draggedItemPosition: MutableState<Int?>,
            offset: Offset,
        ) {
            draggedItemPosition.value = state.onDragStart(offset)
            // Feedback fires only when a saved place is picked up: not when no item is under the
            // press (null), nor for row 0, the current-location row of the places list.
            if (draggedItemPosition.value.let { it != null && it != 0 }) {
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }
        fun onDragEnd(
            state: DraggableLazyListState,
            draggedItemPosition: MutableState<Int?>,
        ) {
            state.onDragInterrupted()
            draggedItemPosition.value = null
        }
        fun onDragCancel(
            state: DraggableLazyListState,
            draggedItemPosition: MutableState<Int?>,
        ) {
            state.onDragInterrupted()
            draggedItemPosition.value = null
        }
    }
}
