/*
 * Turns a Flow of view data maps into a Flow of optional key pairs; each collect wraps the
 * caller's collector in a CurrentObservationsPairCollector carrying the provider, node id and
 * result set.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentObservationsPairFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {

    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        upstream.collect(CurrentObservationsPairCollector(collector, provider, nodeId, resultSet))
    }
}
