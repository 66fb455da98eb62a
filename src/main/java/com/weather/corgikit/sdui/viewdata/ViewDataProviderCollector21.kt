/*
 * Turns each upstream emission into a key lookup. The emitted value is not read. Every emission
 * reruns findKey for this node id and result set against the provider's current moduleKeyMap, and
 * passes the result, which may be null, to the wrapped collector.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom collector that, for each upstream emission, looks up the key for the node and result set
 * in the ViewDataProvider moduleKeyMap and emits it downstream.
 */
class ViewDataProviderCollector21<T>(
    private val unsafeFlow: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    /**
     * Because moduleKeyMap.value is read on every call, each emission sees the key map as it
     * stands at that moment.
     */
    override suspend fun emit(value: T) {

        // get key
        val viewDataKeys: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>? = viewDataProvider
            .findKey(
                viewDataProvider.moduleKeyMap.value,
                ViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )

        // forward the found key downstream
        unsafeFlow.emit(viewDataKeys)

    }
}
