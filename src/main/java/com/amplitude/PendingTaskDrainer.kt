/*
 * Runs tasks from the owner's channel one by one until the channel closes.
 */
package com.amplitude

import kotlinx.coroutines.delay

class PendingTaskDrainer(
    val owner: ReplayEventQueue,
) {
    suspend fun drain() {
        for (result in owner.eventChannel) {
            try {
                result.invoke()

                // Pauses 100 ms after each successful task; a task that throws is logged and skips
                // the pause.
                delay(100)
            } catch (exc: Throwable) {
                owner.logger.logException(
                    throwable = exc,
                    message = DebouncerErrorMessage,
                )
            }
        }
    }
}
