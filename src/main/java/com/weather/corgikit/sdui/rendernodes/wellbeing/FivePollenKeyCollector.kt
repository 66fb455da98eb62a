/*
 * Forwards a lookup key to the wrapped collector for each view-data map it receives. The key
 * locates the FiveDayPollenIndexViewData instance bound to one node and result set.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class FivePollenKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
): FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        val datamap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>> = value

        // The search uses the provider's current moduleKeyMap value rather than the emitted map,
        // so each emission only triggers a fresh search. A null result is forwarded unchanged.
        val key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>? =
            provider.findKey(
                provider.moduleKeyMap.value,
                FiveDayPollenIndexViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        collector.emit(key)
    }
}
