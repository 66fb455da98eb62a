/*
 * Converts each WorkInfo it receives into a WorkerResult and passes that result to the downstream
 * collector, so exactly one result goes out for each value that comes in. SUCCEEDED becomes
 * Success. Every other state becomes a Failure with a message. Each branch writes a debug line
 * through logDebug, which builds the text only if some logger adapter accepts this tag and
 * metaTag.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo
import com.weather.util.android.workmanager.BaseCompletableWorker.WorkerResult
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

class WorkInfoResultCollector<T>(
    private val downstream: FlowCollector<WorkerResult>,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values are cast without a check, so a source that emits anything other than a WorkInfo
        // throws ClassCastException here.
        val workInfo = value as WorkInfo

        logDebug { "awaitUniqueCompletableWorker; type=${WidgetRefreshWorker::class.java}; workInfo=$workInfo" }
        val result = when (workInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                logDebug { "awaitUniqueCompletableWorker; [success] for type=${WidgetRefreshWorker::class.java}" }
                WorkerResult.Success
            }
            WorkInfo.State.FAILED -> {
                logDebug { "awaitUniqueCompletableWorker; [failure] for type=${WidgetRefreshWorker::class.java}" }
                // This is null when the worker put no "worker_error" key in its output data.
                val specificError = workInfo.outputData.getString("worker_error")
                val stopReason = workInfo.stopReason
                // The worker_error output is preferred over the fixed and generic messages.
                val errorMessage = when (stopReason) {
                    // -256 (never stopped) with no worker_error falls back to the start-failure text
                    -256 -> specificError ?: """
                    |Worker ${WidgetRefreshWorker::class} failed to start, reasons could be:
                    | - If exception is unexpected end of stream, this could be due to a timeout.
                    | - Dependency injection issue.
                    |
                """.trimMargin()
                    else -> specificError
                        ?: "Worker ${WidgetRefreshWorker::class} failed with no specific error message. WorkInfo.stopReason=$stopReason"
                }
                WorkerResult.Failure(errorMessage)
            }
            WorkInfo.State.CANCELLED -> {
                logDebug { "awaitUniqueCompletableWorker; [cancelled] for type=${WidgetRefreshWorker::class.java}" }
                WorkerResult.Failure("Worker was cancelled.")
            }
            // States that are not finished are not skipped here; they also become a Failure that
            // names the current state.
            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> {
                logDebug { "awaitUniqueCompletableWorker; [enqueue, running, blocked] for type=${WidgetRefreshWorker::class.java}" }
                WorkerResult.Failure("Worker is not yet finished. Current state: ${workInfo.state}")
            }
        }
        // This emits only after the branch's log line is written.
        downstream.emit(result)
    }

    // Builds the message only if some adapter accepts this tag, then logs it to every accepting adapter
    private inline fun logDebug(message: () -> String) {
        if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(tag, metaTag)) {
                    // Duplicate entries are removed from metaTag before it goes to each adapter;
                    // for example, ["a","a"] becomes ["a"].
                    adapter.d(tag, metaTag.distinct(), text)
                }
            }
        }
    }
}
