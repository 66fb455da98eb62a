/*
 * Queues tasks and runs them on the main dispatcher through a PendingTaskDrainer launched at
 * construction.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ReplayEventQueue(
    coroutineScope: SessionReplayInternal,
    val logger: DelegatingLogger,
) {
    /**
     * Holds one waiting task, and newer tasks are dropped while it is full, so of B and C sent
     * during A's pause only B runs.
     */
    val eventChannel = Channel<() -> Unit>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    init {
        coroutineScope.launch(Dispatchers.Main) {
            PendingTaskDrainer(
                owner = this@ReplayEventQueue,
            ).drain()
        }
    }
}
