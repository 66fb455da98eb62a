/*
 * Maps each upstream value to a new findKey lookup for its node and result set, searching all
 * ViewData types. The lookup result, or null, is passed downstream, and the value itself is
 * ignored.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

class ViewDataCollector9<in T> internal constructor(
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
