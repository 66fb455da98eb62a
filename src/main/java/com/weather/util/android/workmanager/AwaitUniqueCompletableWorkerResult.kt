package com.weather.util.android.workmanager

import androidx.work.WorkInfo
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Builds the block that awaits the result of a unique worker work task of type [T].
 *
 * The block filters out `null` values via [filterNotNull], keeps the finished states of
 * [workInfoFlow], maps the [WorkInfo] object to a [BaseCompletableWorker.WorkerResult]
 * and returns the first mapped value via [first].
 *
 * @param workInfoFlow The flow of [WorkInfo] objects.
 * @return The block producing the result of the worker work task as a [BaseCompletableWorker.WorkerResult].
 */
@Suppress("FunctionName")
public inline fun <reified T : BaseCompletableWorker> AwaitUniqueCompletableWorkerResult(
    workInfoFlow: Flow<WorkInfo?>,
    logger: Logger,
    tag: String,
    metaTag: List<String>,
): suspend CoroutineScope.() -> BaseCompletableWorker.WorkerResult =
    {
        workInfoFlow
            .filterNotNull()
            .filter { it.state.isFinished }
            .map { workInfo ->
                logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; type=${T::class.java}; workInfo=$workInfo" }

                // Only finished states reach this point, so the result comes from the first
                // CANCELLED, FAILED or SUCCEEDED info. The trailing first() suspends until one
                // arrives and throws if the flow ends without one. Because this when is used as an
                // expression, it must still cover every state.
                when (workInfo.state) {
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.RUNNING,
                    WorkInfo.State.BLOCKED,
                    -> {
                        logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [enqueue, running, blocked] for type=${T::class.java}" }
                        BaseCompletableWorker.WorkerResult.Failure(
                            "Worker is not yet finished. Current state: ${workInfo.state}",
                        )
                    }
                    WorkInfo.State.CANCELLED -> {
                        logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [cancelled] for type=${T::class.java}" }
                        BaseCompletableWorker.WorkerResult.Failure("Worker was cancelled.")
                    }
                    WorkInfo.State.FAILED -> {
                        logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [failure] for type=${T::class.java}" }
                        // The error text is read from the "worker_error" output key and is null
                        // when the worker stored no such value.
                        val errorMessage = workInfo.outputData.getString("worker_error")
                        val stopReason = workInfo.stopReason
                        // A stop reason of -256 with no error message in the output data gets the
                        // failed-to-start text.
                        val message =
                            when {
                                errorMessage == null && stopReason == -256 ->
                                    """
                    |Worker ${T::class} failed to start, reasons could be:
                    | - If exception is unexpected end of stream, this could be due to a timeout.
                    | - Dependency injection issue.
                    |
                                    """.trimMargin()
                                // With no error message, the stop reason goes into the text so the
                                // failure still carries some cause.
                                errorMessage == null ->
                                    "Worker ${T::class} failed with no specific error message. WorkInfo.stopReason=$stopReason"
                                else -> errorMessage
                            }
                        BaseCompletableWorker.WorkerResult.Failure(message)
                    }
                    // Success carries no output data, only the finished state.
                    WorkInfo.State.SUCCEEDED -> {
                        logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [success] for type=${T::class.java}" }
                        BaseCompletableWorker.WorkerResult.Success
                    }
                }
            }
            .first()
    }
