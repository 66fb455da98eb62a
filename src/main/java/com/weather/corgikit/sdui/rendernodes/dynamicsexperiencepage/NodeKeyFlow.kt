/*
 * Wraps a map flow as a cold flow of view-data keys for one node. Collecting it runs a
 * NodeKeyCollector that re-resolves the key on each upstream emission.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NodeKeyFlow(
    private val flow: Flow<Map<*, *>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>  {

    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Node id, result set and provider are passed through unchanged, so every collection
        // resolves the same node's key.
        val nodeKeyCollector = NodeKeyCollector(collector, provider, nodeId, resultSet)
        flow.collect(nodeKeyCollector)
    }
}
