package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlinx.coroutines.flow.FlowCollector

import kotlin.Pair

class HistoricalDailyForecastKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Any?> {

    /**
     * Non-map values, null included, throw ClassCastException and end collection; each map
     * re-reads the current moduleKeyMap value rather than its own contents.
     */
    override suspend fun emit(value: Any?) {
        // The emitted map only triggers a new lookup; the key is resolved from the provider's module key map.
        value as Map<*, *>
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                HistoricalDailyForecastViewData::class.java,
                NodeId(nodeId),
                resultSet
            )
        )
    }
}
