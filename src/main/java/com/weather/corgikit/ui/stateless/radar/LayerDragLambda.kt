/*
 * Per-move drag handler for a layer row that applies the vertical drag to the working order and
 * starts an auto-scroll when the reorder state reports overscroll. The single auto-scroll job
 * lives in shared state, which the end and cancel handlers also cancel.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LayerDragLambda(
    private val reorder: LayerReorderState,
    private val scope: CoroutineScope,
    private val order: MutableState<List<String>>,
    private val overscrollJob: MutableState<Job?>,
    private val listState: LazyListState,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consumed so other pointer handlers do not also act on this move.
        change.consume()
        order.value = reorder.onDrag(dragAmount.y, order.value)
        // An auto-scroll that is still running is left alone.
        if (overscrollJob.value?.isActive == true) return
        val overscroll = reorder.overscroll()
        if (overscroll == 0f) {
            overscrollJob.value?.cancel()
            return
        }
        overscrollJob.value = scope.launch {
            scrollListBy(listState, overscroll)
        }
    }
}
