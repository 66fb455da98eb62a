/*
 * Adapts an upstream flow of view data maps into a flow of nullable key pairs. It collects
 * upstream through an InsightsPairFlowCollector built from the same provider, node id and result
 * set. Nothing runs until collect is called.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns every upstream view data map into the key pair of the insights node.
 */
class InsightsPairFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    /**
     * Each collection creates its own collector, so no collector object is reused between
     * collections.
     */
    override suspend fun collect(
        collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>
    ) {
        upstream.collect(
            InsightsPairFlowCollector(
                collector = collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet,
            )
        )
    }
}
