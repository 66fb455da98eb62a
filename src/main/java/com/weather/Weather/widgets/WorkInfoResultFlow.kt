/*
 * Wraps a source flow as a Flow<WorkerResult>. Collecting it collects the source through a
 * WorkInfoResultCollector, which maps each WorkInfo to a result for the caller's collector.
 */
package com.weather.Weather.widgets

import com.weather.util.android.workmanager.BaseCompletableWorker.WorkerResult
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkInfoResultFlow(
    private val source: Flow<Any?>,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>
) : Flow<WorkerResult> {
    override suspend fun collect(collector: FlowCollector<WorkerResult>) = source.collect(
        WorkInfoResultCollector(
            collector,
            logger,
            tag,
            metaTag
        )
    )
}
