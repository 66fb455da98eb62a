package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop

/**
 * Collects pager drag start/end: clears the auto-advance target when a drag begins
 * and records a user interaction when the drag ends.
 */
internal suspend fun collectDragAutoAdvance(
    isDragged: State<Boolean>,
    autoAdvanceTargetPage: MutableState<Int?>,
    userInteractionTick: MutableIntState,
) {
    // snapshotFlow emits the current value first; drop(1) skips it so only real drag start and end
    // transitions act.
    snapshotFlow { isDragged.value }
        .drop(1)
        .collect { dragging ->
            if (dragging) {
                // A drag start cancels any pending auto-advance target.
                autoAdvanceTargetPage.value = null
            } else {
                userInteractionTick.intValue++
            }
        }
}
