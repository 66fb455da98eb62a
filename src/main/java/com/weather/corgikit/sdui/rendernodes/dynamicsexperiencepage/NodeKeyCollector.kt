/*
 * Turns each upstream map emission into a fresh lookup of the dynamic sub-tabs view-data key for
 * one node and result set. The result of the lookup is pushed to the downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class NodeKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // The emitted map only triggers the lookup; keys come from the provider's module key map
        val keysMapValue = provider.moduleKeyMap.value
        // The lookup is always for DynamicSubtabsViewData, scoped by the node id and result set
        // fixed at construction.
        val key = provider.findKey(
            keysMap = keysMapValue,
            objectModuleKey = DynamicSubtabsViewData::class.java,
            nodeId = ViewDataProvider.NodeId(nodeId),
            resultSet = resultSet,
        )

        // Whatever findKey returns is forwarded, null included, once per upstream emission.
        collector.emit(key)
    }
}
