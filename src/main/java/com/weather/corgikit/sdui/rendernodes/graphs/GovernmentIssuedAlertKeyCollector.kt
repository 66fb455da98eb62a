/*
 * Turns a stream of view data snapshots into a stream of lookup keys for
 * GovernmentIssuedAlertViewData. Each emit makes one call to provider.findKey, using the current
 * module key map, the node id wrapped in NodeId, and the result set, and forwards the answer
 * downstream.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class GovernmentIssuedAlertKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {
    // The emitted snapshot only triggers the lookup; the key is resolved from the module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
        // The result of findKey is nullable and is passed on unchanged, so downstream collectors
        // must handle null.
        collector.emit(        provider.findKey(
            provider.moduleKeyMap.value,
            GovernmentIssuedAlertViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        ))
    }
}
