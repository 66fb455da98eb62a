/*
 * Turns a stream of ViewData maps into a stream of nullable alert key pairs, one pair per upstream
 * map.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NWSAlertFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) :
    Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        // Each upstream emission makes NWSAlertCollector look up the key for nodeId and resultSet.
        flow.collect(NWSAlertCollector(collector, provider, nodeId, resultSet))
    }
}
