package com.weather.Weather.widgets

import androidx.work.WorkInfo
import com.weather.util.android.workmanager.BaseCompletableWorker.WorkerResult
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Enhanced FlowCollector that maps WorkInfo to appropriate WorkerResult objects.
 * Provides detailed information about different worker states and completion scenarios.
 */
internal class CompletableWorkerResultCollector(
    private val collector: FlowCollector<WorkerResult>,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
) : FlowCollector<WorkInfo> {
    override suspend fun emit(value: WorkInfo) {
        // Comprehensive logging of WorkInfo details

        logger.d(tag, metaTag) {
            "awaitUniqueCompletableWorker; type=${WidgetRefreshWorker::class.java}; workInfo=$value"
        }

        // This when is an expression over an enum, so it must cover every WorkInfo.State or
        // compilation fails.
        val result = when (value.state) {
            // In-progress states still yield a Failure, so one result is emitted even for updates
            // that are not final.
            WorkInfo.State.ENQUEUED,
            WorkInfo.State.RUNNING,
            WorkInfo.State.BLOCKED,
                -> {
                logger.d(tag, metaTag) {
                    "awaitUniqueCompletableWorker; [enqueue, running, blocked] for type=${WidgetRefreshWorker::class.java}"
                }

                // Worker is still in progress
                WorkerResult.Failure("Worker is not yet finished. Current state: ${value.state}")
            }

            WorkInfo.State.SUCCEEDED -> {
                logger.d(tag, metaTag) {
                    "awaitUniqueCompletableWorker; [success] for type=${WidgetRefreshWorker::class.java}"
                }

                WorkerResult.Success
            }

            WorkInfo.State.FAILED -> {
                logger.d(tag, metaTag) {
                    "awaitUniqueCompletableWorker; [failure] for type=${WidgetRefreshWorker::class.java}"
                }

                // Enhanced error information for worker start-up issues
                val errorMessage = when (value.stopReason) {
                    // A failed worker with no stop reason uses worker_error, or else this fixed
                    // start-up message. Other stop reasons use worker_error, or else a message
                    // naming the stop reason.
                    WorkInfo.STOP_REASON_NOT_STOPPED -> {
                        // Likely worker start-up issue
                        value.outputData.getString("worker_error") ?: """
                    |Worker ${WidgetRefreshWorker::class} failed to start, reasons could be:
                    | - If exception is unexpected end of stream, this could be due to a timeout.
                    | - Dependency injection issue.
                    |
                                """.trimMargin()
                    }
                    else -> value.outputData.getString("worker_error")
                        ?: ("Worker ${WidgetRefreshWorker::class} failed with no specific error message. " +
                            "WorkInfo.stopReason=${value.stopReason}")
                }
                WorkerResult.Failure(errorMessage)
            }

            WorkInfo.State.CANCELLED -> {
                logger.d(tag, metaTag) {
                    "awaitUniqueCompletableWorker; [cancelled] for type=${WidgetRefreshWorker::class.java}"
                }

                WorkerResult.Failure("Worker was cancelled.")
            }
        }
        // Exactly one result is emitted for each WorkInfo received.
        collector.emit(result)
    }
}
