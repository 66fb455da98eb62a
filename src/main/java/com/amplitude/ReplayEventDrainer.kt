/*
 * Drains the uploader's event channel until it closes, handling each message by type. A DISCARD
 * message deletes every queued file and resets storage. Other non-flush messages are written to
 * storage and counted. A FLUSH message, or a count that reaches the batch size, resets the counter
 * and posts to the upload trigger channel; below that size each write launches a PendingUploadTask
 * instead.
 */
package com.amplitude

internal class ReplayEventDrainer(
    private val owner: DataUploader,
) {
    suspend fun drain() {
        for (msg in owner.eventChannel) {
            // DISCARD skips both writing and batching, and failures are only logged so the loop
            // keeps draining.
            if (msg.type == ChannelMessageType.DISCARD) {
                try {
                    // Delete every queued file, then reset the storage
                    owner.storage.directory.listFiles()?.forEach { it.delete() }
                    owner.storage.reset()
                } catch (e: Exception) {
                    owner.logger.error("Error discarding queued replay. Error: ${e.message}")
                }
                continue
            }
            val isFlush = msg.type == ChannelMessageType.FLUSH

            // 1️⃣ write
            if (!isFlush) {
                msg.data?.let { event ->
                    try {
                        owner.storage.write(event)
                    } catch (e: Exception) {
                        owner.logger.error("Error writing event to pipeline. Error: ${e.message}")
                    }
                }
            }

            // 2️⃣ batching logic
            if (!isFlush) {
                val current = owner.batchCounter.incrementAndGet()
                // With parallelism 1 the batch size is 100000 and with parallelism 4 it is 25000;
                // a quotient of 0 becomes 1, so every event then triggers an upload.
                val maxPerBatch =
                    (100000 / owner.parallelism.get()).takeIf { it != 0 } ?: 1
                if (current < maxPerBatch) {
                    // non-blocking upload trigger
                    owner.sessionReplayDispatchers.launch(PendingUploadTask(owner))
                } else {
                    // The counter is reset before signalling, so the next event starts a fresh
                    // batch.
                    owner.batchCounter.set(0)
                    owner.uploadTriggerChannel.trySend("#!upload")
                }
            } else {
                owner.batchCounter.set(0)
                owner.uploadTriggerChannel.trySend("#!upload")
            }
        }
    }
}
