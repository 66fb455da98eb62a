/*
 * Turns a stream of view-data maps into a stream of current-observations key pairs by collecting
 * the source through CurrentObservationsCollector, giving one pair or null per upstream emission.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentObservationsFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>>,
    private val provider: ViewDataProvider,
    val nodeId: String,
    val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Every collect subscribes to the source flow anew, with its own collector instance.
        flow.collect(CurrentObservationsCollector(collector, provider, nodeId, resultSet))
    }
}
