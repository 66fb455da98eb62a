/*
 * Maps every upstream emission, whatever its value, to a fresh findKey lookup for the fixed node
 * id and result set, reading the provider's current moduleKeyMap each time and emitting the
 * possibly null key pair downstream.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

class ViewDataProviderCollector23<T>(
    private val unsafeFlow: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    /**
     * Changes to moduleKeyMap between emissions show up in the next emitted key.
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
