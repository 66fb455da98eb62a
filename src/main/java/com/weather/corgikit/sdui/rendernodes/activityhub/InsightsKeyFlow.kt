/*
 * Presents a wrapped flow as a flow of insights key pairs, with one lookup for each wrapped value,
 * using the given provider, node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InsightsKeyFlow(
    private val that : Flow<Any?>,
    private val provider : ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Each collect subscribes to the wrapped flow anew and returns only when that flow
        // completes.
        that.collect(InsightsKeyCollector(collector = collector, provider = provider, nodeId = nodeId, resultSet = resultSet))
    }
}
