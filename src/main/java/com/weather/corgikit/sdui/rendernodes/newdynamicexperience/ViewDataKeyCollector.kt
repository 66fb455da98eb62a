/*
 * Turns every upstream map emission into a fresh lookup of the current-observations view data key
 * for one fixed node ID and result set.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

internal class ViewDataKeyCollector(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<*, *>> {
    /**
     * The emitted map itself is ignored. The key comes from the provider's module key map, read
     * anew at each emission.
     */
    override suspend fun emit(value: Map<*, *>) {
        downstream.emit(
            provider.findKey(
                map = provider.moduleKeyMap.value,
                type = CurrentObservationsViewData::class.java,
                nodeId = ViewDataProvider.NodeId(nodeId),
                resultSet = resultSet
            )
        )
    }
}
