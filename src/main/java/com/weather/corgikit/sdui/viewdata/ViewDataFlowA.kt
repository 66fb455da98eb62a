/*
 * Adapts a source flow into a flow of key pairs: collecting it collects the source through
 * ViewDataCollectorA.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewDataFlowA<T>(
    private val flow: Flow<T>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>> {
    /**
     * Cold: each collect call collects the source again with a fresh wrapper, and returns when the
     * source completes.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>>) =
        flow.collect(
            ViewDataCollectorA(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
}
