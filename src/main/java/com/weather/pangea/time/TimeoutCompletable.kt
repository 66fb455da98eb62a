package com.weather.pangea.time

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits for a completion or a cancellation; when neither
 * occurs before the duration elapses, the wait counts as
 * completed.
 */
class TimeoutCompletable(internal val duration: TimeSpan) {
    private val completable = CompletableDeferred<Boolean>()

    internal suspend fun await(): Boolean {
        val result = withTimeoutOrNull(duration.inWholeMilliseconds) {
            completable.await()
        }

        // A timeout gives null and counts as completed. Only an explicit cancel yields false.
        return result != false
    }

    /**
     * Only the first of cancel or complete takes effect; later calls return false.
     */
    internal fun cancel(): Boolean = completable.complete(false)
    internal fun complete(): Boolean = completable.complete(true)
}
