/*
 * Turns an upstream flow of view data maps into a flow of lookup keys for daily pollen forecast
 * data belonging to one node and result set. On each upstream emission the key is resolved afresh
 * from the provider and passed downstream, even when it is null.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollenKeyFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        // Each collection starts its own upstream collection with a new Collector.
        flow.collect(Collector(collector, provider, nodeId, resultSet))
    }

    // Resolves the pollen forecast key for the node each time the upstream map changes.
    class Collector(
        private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
        private val provider: ViewDataProvider,
        private val nodeId: String,
        private val resultSet: String
    ) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {
        override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
            // The emitted map is ignored; findKey reads the provider's module key map as it stands
            // at each emission, so upstream changes only trigger re-resolution.
            val key = provider.findKey(
                provider.moduleKeyMap.value,
                PollenForecastDailyViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet,
            )
            collector.emit(key)
        }
    }
}
