/*
 * Wraps a view data map flow so that collecting it yields insights key pairs. Each value is handed
 * to an InsightsKeyCollector built from the same provider, node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emission of the view data map to the key pair of the insights view data.
 */
internal class InsightsKeyFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    /**
     * Each collect call collects the upstream again in the caller's coroutine. It returns only
     * when the upstream completes, and downstream exceptions propagate through it.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) =
        flow.collect(
            com.weather.corgikit.sdui.rendernodes.graphs.InsightsKeyCollector(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
}
