/*
 * Maps each WorkInfo update to exactly one WorkerResult and passes it downstream. A Success is
 * produced only when the work SUCCEEDED, its output status is "success" and its output data parses
 * into T with the Moshi adapter. Every other outcome becomes a Failure with a message, including
 * states that are not finished yet. Debug logging goes only to logger adapters whose filter
 * accepts the tag and metaTags.
 */
package com.weather.util.android.workmanager

import androidx.work.WorkInfo
import com.squareup.moshi.JsonAdapter
import com.weather.util.android.workmanager.BaseDataWorker.WorkerResult
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class WorkInfoResultCollector<T : Any>(
    private val downstream: FlowCollector<WorkerResult<T>>,
    private val adapter: JsonAdapter<T>,
    private val logger: Logger,
    private val tag: String,
    private val metaTags: List<String>,
) : FlowCollector<WorkInfo?> {

    override suspend fun emit(value: WorkInfo?) {
        // A null update makes this cast throw, so the collection fails instead of emitting a
        // result.
        val workInfo = value as WorkInfo
        logDebug { "awaitUniqueDataWorker; type=${BaseDataWorker::class.java}; workInfo=$workInfo" }
        val result: WorkerResult<T> = when (workInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                logDebug { "awaitUniqueDataWorker; [success] for type=${BaseDataWorker::class.java}" }
                val status = workInfo.outputData.getString("worker_status")
                // A missing status (null) also fails this check, so it is reported as an
                // unexpected status.
                if (status == "success") {
                    val data = workInfo.outputData.getString("worker_data")
                    if (data != null) {
                        try {
                            val result = adapter.fromJson(data)
                            // If fromJson returns null instead of throwing, the result is still a
                            // Failure that includes the raw data string.
                            if (result != null) {
                                WorkerResult.Success(result)
                            } else {
                                WorkerResult.Failure("Unable to deserialize data=$data")
                            }
                        } catch (e: Exception) {
                            // Parse exceptions are caught and become a Failure, so a parse error
                            // does not end the flow.
                            WorkerResult.Failure("Failed to deserialize worker data: ${e.message}")
                        }
                    } else {
                        WorkerResult.Failure("Unexpected status, worker data is missing")
                    }
                } else {
                    WorkerResult.Failure("Unexpected status in successful worker result: $status")
                }
            }

            WorkInfo.State.FAILED -> {
                logDebug { "awaitUniqueDataWorker; [failure] for type=${BaseDataWorker::class.java}" }
                val error = workInfo.outputData.getString("worker_error")
                val message = when {
                    // The worker_error text comes first; without it, a stopReason of -256 gets
                    // the fixed start-failure message.
                    error == null && workInfo.stopReason == -256 -> {
                        """
                    |Worker ${BaseDataWorker::class} failed to start, reasons could be:
                    | - If exception is unexpected end of stream, this could be due to a timeout.
                    | - Dependency injection issue.
                    |
                """.trimMargin()
                    }

                    error != null -> error
                    else -> "Worker ${BaseDataWorker::class} failed with no specific error message. WorkInfo.stopReason=${workInfo.stopReason}"
                }
                WorkerResult.Failure(message)
            }

            WorkInfo.State.CANCELLED -> {
                logDebug { "awaitUniqueDataWorker; [cancelled] for type=${BaseDataWorker::class.java}" }
                WorkerResult.Failure("Worker was cancelled.")
            }

            WorkInfo.State.ENQUEUED,
            WorkInfo.State.RUNNING,
            WorkInfo.State.BLOCKED -> {
                logDebug { "awaitUniqueDataWorker; [enqueue, running, blocked] for type=${BaseDataWorker::class.java}" }
                // Non-terminal states also emit a Failure, so collectors see a Failure for each
                // update that comes before completion.
                WorkerResult.Failure("Worker is not yet finished. Current state: ${workInfo.state}")
            }
        }
        downstream.emit(result)
    }

    // Builds the message only when at least one adapter accepts the tag.
    private inline fun logDebug(message: () -> String) {
        if (logger.adapters.any { it.filter.d(tag, metaTags) }) {
            val text = message()
            for (logAdapter in logger.adapters) {
                if (logAdapter.filter.d(tag, metaTags)) {
                    // The filter is checked with the original metaTags, but duplicates are removed
                    // before the tags are handed to the adapter.
                    logAdapter.d(tag, metaTags.distinct(), text)
                }
            }
        }
    }
}
