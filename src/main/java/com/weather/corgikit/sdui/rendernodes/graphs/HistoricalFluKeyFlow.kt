package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that, on each emission of [flow], emits the key that [provider]
 * finds for the given [nodeId] and [resultSet]
 */
internal class HistoricalFluKeyFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
): Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    /**
     * Every collect call collects the upstream again. Each upstream emission yields exactly one
     * key downstream, possibly null, and the key is never cached between emissions.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        flow.collect(HistoricalFluKeyCollector(collector, provider, nodeId, resultSet))
    }
}
