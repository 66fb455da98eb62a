/*
 * Wraps a flow of ViewDataInstances so that collecting it yields nullable key pairs. Each collect
 * call subscribes to the wrapped flow once and hands every upstream emission to a fresh
 * ViewDataKeyFlowAltCollector, which resolves the key.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(kotlin.experimental.ExperimentalTypeInference::class)
internal class ViewDataKeyFlowAlt(
    private val flow: Flow<ViewDataInstances>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    @JvmSuppressWildcards
    override suspend fun collect(
        @BuilderInference collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    ) {
        flow.collect(ViewDataKeyFlowAltCollector(collector, provider, nodeId, resultSet))
    }
}
