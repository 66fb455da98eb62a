package com.weather.Weather.widgets

import androidx.work.WorkInfo
import com.weather.util.android.workmanager.BaseCompletableWorker.WorkerResult
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Suspends until the flow yields a mapped result; if it completes without one, first() throws
 * NoSuchElementException.
 */
suspend fun awaitWorkerResult(
    workInfoFlow: Flow<WorkInfo?>,
    logger: Logger,
    tag: String,
    metaTag: List<String>
): WorkerResult {
    // Maps the worker's WorkInfo to a result; failures are returned as WorkerResult.Failure, not thrown
    return workInfoFlow
        .filterNotNull()
        .let { flow -> WorkInfoUntilCompleteFlow(flow) }
        .let { flow -> WorkInfoResultFlow(flow, logger, tag, metaTag) }
        .first() // Suspends until the first result is emitted
}
