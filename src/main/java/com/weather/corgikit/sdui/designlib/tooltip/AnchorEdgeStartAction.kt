/*
 * Snapshots a clone of the scope's constraint container as a RawConstraintSet. While either state
 * is null, the snapshot becomes both start and end. Later snapshots go to the channel through
 * trySend, which does not suspend.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class AnchorEdgeStartAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            channel.trySend(set)
        }
    }
}
