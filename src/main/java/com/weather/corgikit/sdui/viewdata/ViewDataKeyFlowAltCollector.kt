/*
 * Turns each ViewDataInstances emission into a single findKey lookup for this node and result set,
 * and forwards whatever comes back downstream, nulls included.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

@OptIn(kotlin.experimental.ExperimentalTypeInference::class)
internal class ViewDataKeyFlowAltCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<ViewDataInstances> {
    @JvmSuppressWildcards
    override suspend fun emit(value: ViewDataInstances) {
        // Every upstream emission triggers a fresh key lookup against the current module key map.
        val moduleKeyMap = provider.moduleKeyMap.value

        // The emit suspends until the downstream collector has handled the key, so lookups run one
        // at a time in upstream order.
        collector.emit(
            provider.findKey(
                moduleKeyMap,
                ViewData::class.java,
                nodeId = ViewDataProvider.NodeId(nodeId),
                resultSet = resultSet,
            ),
        )
    }
}
