/*
 * Turns each incoming view-data map into a fresh key lookup for current observations. The lookup
 * is tied to this node and result set. Only the lookup result goes downstream, and the map's own
 * contents are ignored.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentObservationsKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {

    // The emitted map only triggers a new lookup; the key is resolved from the module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
        // Whatever findKey returns, including a null, is emitted unchanged. Nothing is
        // deduplicated, so repeated maps produce repeated emissions of the same key.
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
