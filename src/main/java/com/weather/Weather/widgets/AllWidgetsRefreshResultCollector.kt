/*
 * Turns each WorkInfo update for the widget refresh worker into a WorkerResult and emits it
 * downstream, logging each branch at debug level. Succeeded maps to Success, while failed,
 * cancelled and unfinished states all map to Failure with a message, so the downstream collector
 * gets exactly one result for every update.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

class AllWidgetsRefreshResultCollector<T : WorkInfo>(
    private val collector: FlowCollector<BaseCompletableWorker.WorkerResult?>,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>
) : FlowCollector<T> {

    // Builds the message only if some adapter accepts this tag, then logs it at debug level to each such adapter.
    private inline fun logDebug(message: () -> String) {
        if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(tag, metaTag)) {
                    // Adapters are filtered with the full meta tag list but receive it with
                    // duplicates removed.
                    adapter.d(tag, metaTag.distinct(), text)
                }
            }
        }
    }

    override suspend fun emit(value: T) {
        val workInfo = value
        logDebug {
            "awaitUniqueCompletableWorker; type=${WidgetRefreshWorker::class.java}; " +
                "workInfo=$workInfo"
        }

        val result = if (workInfo.state === WorkInfo.State.SUCCEEDED) {
            logDebug {
                "awaitUniqueCompletableWorker; [success] for type=${WidgetRefreshWorker::class.java}"
            }
            BaseCompletableWorker.WorkerResult.Success
        } else if (workInfo.state === WorkInfo.State.FAILED) {
            logDebug {
                "awaitUniqueCompletableWorker; [failure] for type=${WidgetRefreshWorker::class.java}"
            }
            val errorKey = "worker_error"
            // Null when the worker stored nothing under this key; the branches below then supply a
            // message.
            var errorMessage: String? = workInfo.outputData.getString(errorKey)

            // The stored error message is kept when present; only without one does a stopReason
            // of -256 select the fixed message.
            if (errorMessage == null && workInfo.stopReason == -256) {
                // The worker was never stopped, so it most likely failed to start.
                errorMessage = """
                    |Worker ${WidgetRefreshWorker::class} failed to start, reasons could be:
                    | - If exception is unexpected end of stream, this could be due to a timeout.
                    | - Dependency injection issue.
                    |
                """.trimMargin()
            } else if (errorMessage == null) {
                // The fallback includes stopReason so a failure without output data still carries
                // something to diagnose.
                errorMessage = "Worker ${WidgetRefreshWorker::class} failed with no specific " +
                    "error message. WorkInfo.stopReason=${workInfo.stopReason}"
            }

            BaseCompletableWorker.WorkerResult.Failure(errorMessage)
        } else if (workInfo.state === WorkInfo.State.CANCELLED) {
            logDebug {
                "awaitUniqueCompletableWorker; [cancelled] for type=${WidgetRefreshWorker::class.java}"
            }
            // Cancellation is reported as a Failure with a fixed message, not as a separate result
            // type.
            BaseCompletableWorker.WorkerResult.Failure("Worker was cancelled.")
        } else {
            // ENQUEUED, RUNNING, BLOCKED
            logDebug {
                "awaitUniqueCompletableWorker; [enqueue, running, blocked] for type=${WidgetRefreshWorker::class.java}"
            }
            // Non-final states still yield a Failure, so an early update is reported as failed
            // rather than skipped.
            BaseCompletableWorker.WorkerResult.Failure(
                "Worker is not yet finished. Current state: ${workInfo.state}"
            )
        }

        // Exactly one result is emitted per incoming WorkInfo, whichever branch ran.
        collector.emit(result)
    }
}
