/*
 * Schedules one flush of the uploader's event channel ten seconds later. It uses the uploader's
 * isStopped flag as a pending marker, so calls that overlap a waiting flush return at once.
 */
package com.amplitude

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DelayedFlushCoroutine(val dataUploader: DataUploader) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) {
            return
        }
        val uploader = dataUploader
        // Skip when not running or when a delayed flush is already pending
        if (!uploader.isRunning || uploader.isStopped) {
            return
        }
        uploader.isStopped = true
        try {
            delay(10_000)
            uploader.eventChannel.trySend(WriteQueueMessage(SnapshotCommandType.FLUSH, null))
        } finally {
            uploader.isStopped = false
        }
    }
}
