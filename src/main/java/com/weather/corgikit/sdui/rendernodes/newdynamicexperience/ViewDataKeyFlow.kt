/*
 * Wraps an upstream map flow so collectors receive view data key pairs. Every upstream emission
 * triggers a key lookup through ViewDataKeyCollector, using the node ID and result set given here.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewDataKeyFlow(
    private val upstream: Flow<Map<*, *>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>> {

    /**
     * Nothing is emitted until upstream emits, and each new collector starts its own upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>>) {
        upstream.collect(
            ViewDataKeyCollector(
                downstream = collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet
            )
        )
    }
}
