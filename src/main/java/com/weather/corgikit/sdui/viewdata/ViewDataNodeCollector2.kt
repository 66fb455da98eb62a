/*
 * Each upstream emission triggers a fresh key lookup: the provider's current module key map goes
 * to findKey along with the ViewData class, the fixed node id and the result set. The result,
 * which may be null, is sent downstream.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that, for each upstream value, looks up the provider's current module key map
 * and emits the `Pair<ViewDataInstanceKey, ViewDataKey>` found for the node and result set, or null.
 */
private class ViewDataNodeCollector2<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ModuleKey, List<PairingResult<*>>>> {
    override suspend fun emit(
        value: Map<ModuleKey, List<PairingResult<*>>>
    ) {
        // This is read when each value arrives rather than at construction, so the key reflects
        // the provider's state at that moment.
        val current = provider.moduleKeyMap.value
        collector.emit(
            provider.findKey(
                current,
                ViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
