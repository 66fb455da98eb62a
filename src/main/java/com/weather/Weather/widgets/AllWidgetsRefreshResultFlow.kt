/*
 * Adapts a stream of WorkInfo into worker results by feeding it through
 * AllWidgetsRefreshResultCollector and forwarding only non-null results downstream.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the work info emissions of the all-widgets refresh into worker results.
 */
internal class AllWidgetsRefreshResultFlow(
    private val workInfoFlow: Flow<WorkInfo>,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<Any?>,
): Flow<BaseCompletableWorker.WorkerResult> {
    /**
     * Each collection starts a fresh collection of workInfoFlow, so the upstream is re-collected
     * per collector.
     */
    override suspend fun collect(collector: FlowCollector<BaseCompletableWorker.WorkerResult>) {
        // The wrapping FlowCollector drops null results, and metaTag entries are stringified, with
        // null elements becoming "null".
        workInfoFlow.collect(AllWidgetsRefreshResultCollector(
            collector = FlowCollector { result -> result?.let { collector.emit(it) } },
            logger = logger,
            tag = tag,
            metaTag = metaTag.map { it.toString() }
        ))
    }
}
