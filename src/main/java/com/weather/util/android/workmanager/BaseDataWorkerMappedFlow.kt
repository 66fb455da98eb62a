/*
 * Turns a flow of WorkManager WorkInfo updates into a flow of WorkerResult values for the caller.
 * Collecting this flow collects the wrapped flow through a private Collector, which logs each
 * update, maps its state and passes on one result per update, in order. On a succeeded state, the
 * status and JSON payload in the output data are read and decoded with the Moshi adapter. Every
 * other path yields a Failure with a message. No update is filtered out, so states that are not
 * yet finished also reach the downstream collector as failures.
 */
package com.weather.util.android.workmanager

import androidx.work.WorkInfo

import com.squareup.moshi.JsonAdapter
import com.weather.util.logging.Logger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps each [WorkInfo] of a base data worker to a [BaseDataWorker.WorkerResult].
 *
 *   - `success` -> [BaseDataWorker.WorkerResult.Success]
 *   - `failed` -> [BaseDataWorker.WorkerResult.Failure]
 *   - `cancelled` -> [BaseDataWorker.WorkerResult.Failure]
 *   - `enqueued`, `running`, `blocked` -> [BaseDataWorker.WorkerResult.Failure]
 *
 */
internal class BaseDataWorkerMappedFlow<T : Any>(
    private val flow: Flow<WorkInfo>,
    private val jsonAdapter: JsonAdapter<T>,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
) : Flow<BaseDataWorker.WorkerResult<T>> {

    override suspend fun collect(collector: FlowCollector<BaseDataWorker.WorkerResult<T>>) {
        // Each collect call builds its own Collector, so separate collections share no state.
        // Whether the upstream work runs again per collection depends on the wrapped flow.
        flow.collect(Collector(collector, jsonAdapter, logger, tag, metaTag))
    }

    /**
     * Holds no mutable state, so each WorkInfo is mapped on its own, without regard to earlier
     * updates.
     */
    private class Collector<T : Any>(
        private val collector: FlowCollector<BaseDataWorker.WorkerResult<T>>,
        private val jsonAdapter: JsonAdapter<T>,
        private val logger: Logger,
        private val tag: String,
        private val metaTag: List<String>,
        ) : FlowCollector<WorkInfo> {

        override suspend fun emit(workInfo: WorkInfo) {
            logger.d(tag, metaTag) {
                "awaitUniqueDataWorker; type=${BaseDataWorker::class.java}; workInfo=${workInfo}"
            }

            // Used as an expression, the when must cover every WorkInfo.State, and each branch
            // produces a result.
            val result = when (workInfo.state) {

                // Worker completed successfully, return the data if available and status is success
                WorkInfo.State.SUCCEEDED -> {
                    logger.d(tag, metaTag) { "awaitUniqueDataWorker; [success] for type=${BaseDataWorker::class.java}" }

                    // A missing key gives null, which falls to the else branch below and appears
                    // as "null" in its message.
                    val status = workInfo.outputData.getString("worker_status")
                    if (status == "success") {
                        val data = workInfo.outputData.getString("worker_data")
                        if (data != null) {
                            try {
                                // A payload of the JSON literal null decodes to null, which gives
                                // the "Unable to deserialize" failure. Malformed JSON throws
                                // instead and is caught below, so no decoding error escapes this
                                // method.
                                val parsedData = jsonAdapter.fromJson(data)
                                if (parsedData == null) {
                                    BaseDataWorker.WorkerResult.Failure(message = "Unable to deserialize data=$data")
                                } else {
                                    BaseDataWorker.WorkerResult.Success(data = parsedData)
                                }
                            } catch (e: Exception) {
                                BaseDataWorker.WorkerResult.Failure(message = "Failed to deserialize worker data: ${e.message}")
                            }
                        } else {
                            BaseDataWorker.WorkerResult.Failure(message = "Unexpected status, worker data is missing")
                        }
                    } else {
                        BaseDataWorker.WorkerResult.Failure(message = "Unexpected status in successful worker result: $status")
                    }
                }

                // Worker failed, return termination reason
                WorkInfo.State.FAILED -> {
                    logger.d(tag, metaTag) { "awaitUniqueDataWorker; [failure] for type=${BaseDataWorker::class.java}" }

                    val errorMessage = workInfo.outputData.getString("worker_error")
                    // The stop reason is read in every failed case but only changes the chosen
                    // message, never the result type.
                    val stopReason = workInfo.stopReason

                    val failureMessage = when {
                        // -256 (never stopped) with no worker_error falls back to the
                        // start-failure text
                        errorMessage == null && stopReason == -256 -> """
                            |Worker ${BaseDataWorker::class} failed to start, reasons could be:
                            | - If exception is unexpected end of stream, this could be due to a timeout.
                            | - Dependency injection issue.
                            |
                        """.trimMargin()
                        // worker_error, when present, is used whatever the stop reason.
                        errorMessage != null -> errorMessage
                        else -> "Worker ${BaseDataWorker::class} failed with no specific error message. WorkInfo.stopReason=$stopReason"
                    }

                    BaseDataWorker.WorkerResult.Failure(message = failureMessage)
                }

                // Worker was cancelled before completion
                WorkInfo.State.CANCELLED -> {
                    logger.d(tag, metaTag) { "awaitUniqueDataWorker; [cancelled] for type=${BaseDataWorker::class.java}" }

                    BaseDataWorker.WorkerResult.Failure(
                        message = "Worker was cancelled."
                    )
                }

                // These states still produce a Failure. A caller that stops at the first Failure
                // would stop before the worker has finished.
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> {
                    logger.d(tag, metaTag) { "awaitUniqueDataWorker; [enqueue, running, blocked] for type=${BaseDataWorker::class.java}" }

                    BaseDataWorker.WorkerResult.Failure(
                        message = "Worker is not yet finished. Current state: ${workInfo.state}"
                    )
                }
            }

            // Suspends until the downstream collector takes the result. An exception thrown
            // downstream propagates out of emit and ends collection of the wrapped flow.
            collector.emit(result)
        }
    }
}
