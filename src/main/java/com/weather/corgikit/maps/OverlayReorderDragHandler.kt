/*
 * Drives drag-to-reorder for one overlay row. Drag start marks this id as dragged and plays
 * long-press haptics. Each move consumes the event, passes the vertical delta and a copy of the
 * order to the reorder state, then stores the copy. Drag end and cancel both report the current
 * order, end the drag and cancel auto-scroll.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class OverlayReorderDragHandler(
    private val reorder: LayerReorderState,
    private val id: String,
    private val haptics: HapticFeedback,
    private val onOverlaysReordered: (List<String>) -> Unit,
    private val orderState: MutableState<List<String>>,
    private val overscrollJobState: MutableState<Job?>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = {
                reorder.onDragStart(id)
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            },
            onDragEnd = {
                onOverlaysReordered(orderState.value)
                reorder.onDragInterrupted()
                overscrollJobState.value?.cancel()
            },
            onDragCancel = {
                onOverlaysReordered(orderState.value)
                reorder.onDragInterrupted()
                overscrollJobState.value?.cancel()
            },
            onDrag = { change, dragAmount ->
                change.consume()
                val mutable = orderState.value.toMutableList()
                reorder.onDrag(dragAmount.y, mutable)
                orderState.value = mutable

                val scrollJob = overscrollJobState.value
                if (scrollJob != null && scrollJob.isActive) {
                    // While a scroll step is still running, skip launching another; the reorder
                    // above still applies.
                    return@detectDragGestures
                }
                val step = reorder.checkForOverscroll()
                if (step == 0f) {
                    // A zero step means no auto-scroll; any stored job is already null or inactive
                    // here.
                    overscrollJobState.value?.cancel()
                    return@detectDragGestures
                }
                overscrollJobState.value =
                    coroutineScope.launch {
                        // Scrolls by the step in pixels; this job becomes the one checked on the
                        // next move.
                        listState.scrollBy(step)
                    }
            },
        )
    }
}
