package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.SunburnChartViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts each upstream value into a view data key lookup, so every upstream emission produces
 * exactly one emission downstream.
 */
class SunburnChartFlowCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Looks up the key of the sunburn chart view data for this node and result set
        // in the provider's current module key map; the emitted value itself is not used.
        val viewDataKey =
            provider.findKey(
                provider.moduleKeyMap.value,
                SunburnChartViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )

        // A null key is still forwarded, so downstream can tell that no chart is available yet.
        collector.emit(viewDataKey)
    }
}
