package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlinx.coroutines.flow.FlowCollector

import kotlin.Pair

class HeadlineAlertsKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Any?> {

    /**
     * A value that isn't a Map throws ClassCastException and ends collection; every map, even an
     * unchanged one, re-runs the lookup.
     */
    override suspend fun emit(value: Any?) {
        // The emitted map only triggers a new lookup; the key is resolved from the provider's module key map.
        value as Map<*, *>
        collector.emit(provider.findKey(provider.moduleKeyMap.value, HeadlineAlertsViewData::class.java, NodeId(nodeId), resultSet))
    }
}
