/*
 * Adapts an upstream flow so that each upstream emission triggers a fresh sunburn chart key lookup
 * through SunburnChartFlowCollector; the upstream values act only as triggers.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SunburnChartFlow(
    private val flow: Flow<Any?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    /**
     * Each call to collect starts a new collection of the upstream flow, so each collector gets
     * its own lookups.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        flow.collect(
            SunburnChartFlowCollector(
                collector = collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet
            )
        )
    }
}
