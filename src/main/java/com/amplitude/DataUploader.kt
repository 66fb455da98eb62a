/*
 * Abstract base for replay uploaders that holds storage, dispatchers, the logger, and the counters
 * and channels that ReplayEventDrainer drives. Events arrive on eventChannel, and
 * uploadTriggerChannel carries upload requests. Every instance registers a shutdown hook at
 * construction. The companion's handleUploadResponse settles one upload: on 200 or 402 it deletes
 * the stored file named by the block's start timestamp on the replay dispatcher and waits for
 * that. It then updates the success time, the failure streak or the discard count. Subclasses
 * supply buildRequest and sendRequest.
 */
package com.amplitude

import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel

internal abstract class DataUploader(
    val storage: SessionStorage,
    val sessionReplayDispatchers: ReplayDispatchers,
    val logger: DelegatingLogger,
    val uploadConfig: PlacesEditHandler?,
) {
    var pendingRequests: List<ReplayEvent> = emptyList()

    /**
     * Counts events written since the last upload trigger; ReplayEventDrainer sets it back to 0 on
     * a flush or when it reaches the batch size.
     */
    val batchCounter = AtomicInteger(0)
    val lastSuccessTime = AtomicLong(0L)
    val consecutiveFailures = AtomicInteger(0)
    val discardedCount = AtomicInteger(0)
    /**
     * Divisor for the batch size in ReplayEventDrainer; the starting value of 1 gives the largest
     * batch.
     */
    val parallelism = AtomicInteger(1)
    var isRunning = false
    var isStopped = false

    /**
     * Both channels have unlimited capacity, so senders never suspend on a slow consumer and
     * trySend succeeds while the channel is open.
     */
    val eventChannel = Channel<ChannelMessage>(Channel.UNLIMITED)
    val uploadTriggerChannel = Channel<String>(Channel.UNLIMITED)

    init {
        Runtime.getRuntime().addShutdownHook(ShutdownHookThread(this))
    }

    internal companion object {
        /**
         * Handles the response from a replay upload request.
         *
         * - For HTTP_OK: Deletes the corresponding data block from storage,
         *   updates the last success timestamp, and resets consecutive failures.
         * - For quota exceeded (402): Deletes the data block without retrying
         *   and increments the discarded count.
         * - For other error responses: Logs an error, increments the consecutive failures,
         *   and retains the data block for a retry in the next cycle.
         *
         * @param uploader The SessionReplayUploader instance containing necessary state.
         * @param response The HTTP response from the upload request.
         * @param startEventTimestamp The timestamp for identifying the event block.
         */
        internal suspend fun handleUploadResponse(
            uploader: SessionReplayUploader,
            response: HttpResponse,
            startEventTimestamp: String,
        ) {
            val isSuccess = (response.statusCode == HttpURLConnection.HTTP_OK)
            val isQuotaExceeded = response.statusCode == 402 // Payment required
            if (isSuccess || isQuotaExceeded) {
                val dispatchers = uploader.sessionReplayDispatchers
                // The deletion runs on the replay dispatcher and is awaited, so the counters
                // change only after the file is gone.
                dispatchers.scope.async(dispatchers.dispatcher) {
                    File(uploader.storage.directory, startEventTimestamp).delete()
                }.await()
            }

            if (isSuccess) {
                uploader.lastSuccessTime.set(System.currentTimeMillis())
                uploader.consecutiveFailures.set(0)
            } else if (isQuotaExceeded) {
                // For Payment Required errors, discard without retry
                uploader.logger.warn("Quota exceeded (${response.statusCode}). Discarding data block without retry.")
                uploader.discardedCount.incrementAndGet()
            } else {
                // Any other status, such as 500, leaves the file in storage so a later cycle sends
                // it again.
                uploader.logger.error("Error response: ${response.statusCode}. Keeping data block for next upload attempt.")
                uploader.consecutiveFailures.incrementAndGet()
            }
        }
    }


    /**
     * Uploads the given events.
     *
     * @param events List of events to upload.
     * @param startEventTimestamp Timestamp of the first event.
     * @return The server response.
     */
    abstract fun buildRequest(
        events: ArrayList<ReplayEvent>,
        startEventTimestamp: String,
    ): HttpResponse

    abstract suspend fun sendRequest(
        request: HttpResponse,
        dataFile: String?,
    ): Any
}
