/*
 * Re-resolves the ViewData key for one node and result set on each upstream module key map
 * emission and emits the resulting pair to the wrapped collector.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

class ViewDataKeyCollectorSecond<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<AppModuleKey, Map<String, ViewDataInstanceKey>>?> {

    // The key is looked up in the provider's current module key map; the emitted value itself is not used.
    override suspend fun emit(value: Map<AppModuleKey, Map<String, ViewDataInstanceKey>>?) {
        // The lookup reads the provider's current map at emit time, so downstream always sees the
        // key for the latest state.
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
