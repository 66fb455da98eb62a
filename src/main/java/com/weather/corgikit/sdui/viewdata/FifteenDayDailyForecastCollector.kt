package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal FlowCollector that, for each Map<Module,Map<ViewDataKey,ViewData>>> emitted upstream,
 * emits the ViewDataKey found by id and by data type.
 */
internal class FifteenDayDailyForecastCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {

    // The key is looked up in the provider's module key map; the emitted map only triggers the lookup.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
        // Finds the DailyForecastViewData key for nodeId and resultSet in moduleKeyMap.value as
        // read at emission time. The emitted map's contents are ignored, and each upstream value
        // yields one emission.
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                DailyForecastViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
