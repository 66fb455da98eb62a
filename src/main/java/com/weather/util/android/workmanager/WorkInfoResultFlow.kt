/*
 * Turns a flow of WorkInfo updates into a flow of WorkerResult values. It wraps each downstream
 * collector in a WorkInfoResultCollector, which converts every upstream item. Nothing runs until
 * collect is called.
 */
package com.weather.util.android.workmanager

import androidx.work.WorkInfo
import com.squareup.moshi.JsonAdapter
import com.weather.util.android.workmanager.BaseDataWorker.WorkerResult
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WorkInfoResultFlow<T : Any>(
    private val upstream: Flow<WorkInfo?>,
    private val adapter: JsonAdapter<T>,
    private val logger: Logger,
    private val tag: String,
    private val metaTags: List<String>,
) : Flow<WorkerResult<T>> {

    override suspend fun collect(collector: FlowCollector<WorkerResult<T>>) {
        // Each collection starts a new upstream collection through a new collector that shares
        // this flow's adapter, logger and tags, so collecting twice runs the conversion twice.
        upstream.collect(
            WorkInfoResultCollector(
                downstream = collector,
                adapter = adapter,
                logger = logger,
                tag = tag,
                metaTags = metaTags,
            )
        )
    }
}
