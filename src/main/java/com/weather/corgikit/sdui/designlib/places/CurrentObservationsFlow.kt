/*
 * Turns each emission of the upstream view-data map into a fresh lookup of the
 * CurrentObservationsViewData key for this node and result set, and emits the pair it finds or
 * null. The upstream value itself is never read; it only triggers the lookup.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentObservationsFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        upstream.collect {
            // The key map is read at each emission rather than once, so lookups see changes made
            // to it after collection began.
            collector.emit(
                provider.findKey(
                    provider.moduleKeyMap.value,
                    CurrentObservationsViewData::class.java,
                    ViewDataProvider.NodeId(nodeId),
                    resultSet
                )
            )
        }
    }
}
