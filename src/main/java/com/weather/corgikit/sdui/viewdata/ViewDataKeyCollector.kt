/*
 * Turns each upstream module key map emission into a new ViewData key lookup for one node and
 * result set. The pair that is found is passed on to the downstream collector.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

class ViewDataKeyCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<AppModuleKey, Map<String, ViewDataInstanceKey>>?> {

    // The key is looked up in the provider's current module key map; the emitted value itself is not used.
    override suspend fun emit(value: Map<AppModuleKey, Map<String, ViewDataInstanceKey>>?) {
        // A null upstream value still triggers a lookup, so downstream gets exactly one key per
        // emission.
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                ViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
