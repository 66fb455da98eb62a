/*
 * Turns each value of an upstream flow into a lookup of the Insights view-data key for one node id
 * and optional result set. The lookup uses the provider's module key map, and its result, a pair
 * or null, is emitted downstream.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

internal class InsightsKeyCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String?
) : FlowCollector<T> {
    // The upstream value only signals a change; the key is looked up again each time.
    override suspend fun emit(value: T) {
        // The map is read via `.value` at emit time, so each key reflects the map as it is at that
        // emission.
        val key = provider.findKey(
            provider.moduleKeyMap.value,
            InsightsViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        )
        // A null result from findKey is still emitted rather than skipped.
        collector.emit(key)
    }
}
