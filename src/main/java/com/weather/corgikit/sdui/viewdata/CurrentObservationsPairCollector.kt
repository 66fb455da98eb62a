/*
 * On each map the upstream emits, asks the provider for the key pair of the
 * CurrentObservationsViewData bound to the given node id and result set, then forwards that pair
 * or null.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentObservationsPairCollector(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {

    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        downstream.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                CurrentObservationsViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
