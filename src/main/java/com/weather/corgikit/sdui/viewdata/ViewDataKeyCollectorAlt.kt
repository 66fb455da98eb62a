/*
 * Runs a new ViewData key lookup for a fixed node and result set every time the upstream module
 * key map emits. The lookup result is forwarded to the wrapped collector.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

class ViewDataKeyCollectorAlt<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<AppModuleKey, Map<String, ViewDataInstanceKey>>?> {

    // The key is looked up in the provider's current module key map; the emitted value itself is not used.
    override suspend fun emit(value: Map<AppModuleKey, Map<String, ViewDataInstanceKey>>?) {
        // Every upstream emission, including null, leads to exactly one downstream emission.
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
