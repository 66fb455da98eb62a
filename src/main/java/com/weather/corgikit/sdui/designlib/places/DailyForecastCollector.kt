/*
 * Wraps a collector so that every value of type T it receives is dropped and replaced by a lookup
 * of the DailyForecastViewData key for this node and result set.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class DailyForecastCollector<T>(
    private val collectorGuy: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    /**
     * The key map is read on each emit, so the forwarded pair, or null, reflects the map's state
     * at that moment.
     */
    override suspend fun emit(value: T) {
        collectorGuy.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                DailyForecastViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
