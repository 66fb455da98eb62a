/*
 * Converts each WorkInfo update from a flow into a BaseCompletableWorker.WorkerResult and passes
 * it on to the wrapped collector. emit logs the raw update, maps its state through getResult and
 * then emits the result downstream, so each incoming update yields exactly one result. Only
 * SUCCEEDED maps to Success. Every other state becomes Failure, including states where the work
 * has not finished.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * The logger supplies the adapter list, and tag and metaTag are used only to select and address
 * those adapters when logging.
 */
class WidgetsAutoRefreshManagerTriggerWidgetRefreshCollector<T>(private val collector: FlowCollector<BaseCompletableWorker.WorkerResult>, private val logger: Logger, private val tag: String, private val metaTag: List<String>) : 
    FlowCollector<WorkInfo> {
    override suspend fun emit(value: WorkInfo) {
        logDebug { "awaitUniqueCompletableWorker; type=${WidgetRefreshWorker::class.java}; workInfo=$value" }
        val result: BaseCompletableWorker.WorkerResult =
            getResult(value)
        // Every update is forwarded, so ENQUEUED or RUNNING updates also reach the collector as
        // Failure values.
        collector.emit(result)
    }

    private fun getResult(value: WorkInfo): BaseCompletableWorker.WorkerResult {
        return when (value.state) {
            WorkInfo.State.SUCCEEDED -> {
                logDebug { "awaitUniqueCompletableWorker; [success] for type=${WidgetRefreshWorker::class.java}" }
                BaseCompletableWorker.WorkerResult.Success
            }
            WorkInfo.State.FAILED -> {
                logDebug { "awaitUniqueCompletableWorker; [failure] for type=${WidgetRefreshWorker::class.java}" }
                val workerError = value.outputData.getString("worker_error")
                val stopReason = value.stopReason;
                // The worker_error output string is used when present. Otherwise a stopReason of
                // -256 selects a fixed multi-line message, and other stop reasons a fallback
                // message that includes stopReason.
                val message = if (workerError == null && stopReason == -256) {
                    """
                    |Worker ${WidgetRefreshWorker::class} failed to start, reasons could be:
                    | - If exception is unexpected end of stream, this could be due to a timeout.
                    | - Dependency injection issue.
                    |
                """.trimMargin()
                    
                } else {
                    workerError ?: "Worker ${WidgetRefreshWorker::class} failed with no specific error message. WorkInfo.stopReason=$stopReason"
                }
                BaseCompletableWorker.WorkerResult.Failure(message)
            }
            WorkInfo.State.CANCELLED -> {
                logDebug { "awaitUniqueCompletableWorker; [cancelled] for type=${WidgetRefreshWorker::class.java}" }
                BaseCompletableWorker.WorkerResult.Failure("Worker was cancelled.")
            }
            // States where the work has not finished still produce a Failure, and its message
            // names the current state.
            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> {
                logDebug { "awaitUniqueCompletableWorker; [enqueue, running, blocked] for type=${WidgetRefreshWorker::class.java}" }
                BaseCompletableWorker.WorkerResult.Failure("Worker is not yet finished. Current state: ${value.state}")
            }
        }
    }

    // Builds the message only when at least one adapter accepts the tag, then sends it to every accepting adapter
    private inline fun logDebug(message: () -> String) {
        if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
            val text = message()
            for (adapter: LogAdapter in logger.adapters) {
                if (adapter.filter.d(tag, metaTag)) {
                    // Adapters are filtered with the original metaTag list but receive a
                    // deduplicated copy.
                    adapter.d(tag, metaTag.distinct(), text)
                }
            }
        }
    }
}
