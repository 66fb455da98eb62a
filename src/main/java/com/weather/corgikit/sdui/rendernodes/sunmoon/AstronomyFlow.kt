/*
 * Wraps a flow of view-data maps so that collecting it yields one astronomy key pair, or null, per
 * upstream map, produced by AstronomyCollector.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AstronomyFlow(
    val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>>,
    val provider: ViewDataProvider,
    val nodeId: String,
    val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Each call to collect starts a separate collection of the upstream flow through a new
        // AstronomyCollector.
        flow.collect(AstronomyCollector(collector, provider, nodeId, resultSet))
    }
}
