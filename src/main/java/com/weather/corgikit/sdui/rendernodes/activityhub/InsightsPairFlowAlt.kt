/*
 * Exposes upstream view data maps as a flow of nullable key pairs by passing each upstream value
 * to an InsightsPairFlowAltCollector, which looks up the insights key.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InsightsPairFlowAlt(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>
    ) {
        // Suspends until upstream finishes. Each upstream value yields exactly one downstream
        // emission, and upstream errors or cancellation reach the caller.
        upstream.collect(
            InsightsPairFlowAltCollector(
                collector = collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet,
            )
        )
    }
}
