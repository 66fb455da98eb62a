/*
 * On every upstream view-data map, looks up the key pair for CurrentObservationsViewData under
 * this node id and result set, and emits that pair, or null, downstream.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class CurrentObservationsCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    val nodeId: String,
    val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>> {
    /**
     * The incoming value is ignored. The lookup reads the provider's moduleKeyMap at the moment of
     * each emission, so the emitted key follows that map rather than the map just received.
     */
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>) {
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                CurrentObservationsViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
