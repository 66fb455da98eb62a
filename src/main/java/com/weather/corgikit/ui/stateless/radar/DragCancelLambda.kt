/*
 * Handles a cancelled layer drag the same way as a finished one: the order reached so far is still
 * committed, the reorder state is reset and a running auto-scroll is cancelled.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job

internal class DragCancelLambda(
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
