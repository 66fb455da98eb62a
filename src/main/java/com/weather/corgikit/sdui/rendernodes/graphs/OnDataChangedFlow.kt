/*
 * Adapts any source flow into a flow of keys by wrapping the downstream collector in an
 * OnDataChangedCollector. Each collect call starts a new collection of sourceFlow.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms the source flow into (ViewDataInstanceKey, ViewDataKey) pairs for the given node
 * and result set.
 */
internal class OnDataChangedFlow(
    private val sourceFlow: Flow<Any?>,
    private val vdp: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,

) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    /**
     * The collector of nullable pairs is handed to OnDataChangedCollector, which emits null when
     * no key is found. Completion and cancellation come straight from sourceFlow.
     */
    override suspend fun collect(
        collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    ): Unit =
        sourceFlow.collect(OnDataChangedCollector(collector, vdp, nodeId, resultSet))
}
