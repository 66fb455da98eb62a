/*
 * Turns any upstream flow into a flow of resolved keys. Each emission is dropped and replaced
 * downstream by a fresh findKey result for one node and result set, which may be null.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

class ViewDataCollector89<in T> internal constructor(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {

    // Each emitted value only triggers a new lookup in the provider's current module key map.
    override suspend fun emit(value: T) = downstream.emit(
        provider.findKey(
            provider.moduleKeyMap.value,
            ViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        )
    )

}
