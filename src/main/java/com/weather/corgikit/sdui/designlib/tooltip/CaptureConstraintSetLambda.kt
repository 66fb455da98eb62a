/*
 * Snapshots the layout scope's container object as a RawConstraintSet on each call, seeding the
 * start and end states first and then sending later snapshots to the channel.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CaptureConstraintSetLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet?>
) : Function0<Unit> {
    override fun invoke() {
        val newSet =
            RawConstraintSet(scope.containerObject.clone())
        // Until both states hold a set, one snapshot fills both; afterwards trySend hands
        // snapshots over without suspending.
        if (start.value == null || end.value == null) {
            start.value = newSet
            end.value = start.value
        } else {
            channel.trySend(newSet)
        }
    }
}
