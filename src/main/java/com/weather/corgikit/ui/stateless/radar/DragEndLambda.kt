/*
 * Ends a layer drag: it commits the working order to the actions read from State at call time, so
 * the newest callbacks receive it, then clears the drag and cancels any auto-scroll job.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job

internal class DragEndLambda(
    private val reorder: LayerReorderState,
    private val latestActions: State<RadarMapMenuActions>,
    private val order: MutableState<List<String>>,
    private val overscrollJob: MutableState<Job?>,
) : () -> Unit {
    override fun invoke() {
        latestActions.value.onLayersReordered(order.value.toImmutableList())
        reorder.onDragInterrupted()
        overscrollJob.value?.cancel()
    }
}
