package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal Flow that, for each Map<Module,Map<ViewDataKey,ViewData>>> emitted upstream, emits the
 * ViewDataKey found by id and by data type.
 */
internal class FifteenDayDailyForecastKeyFlow(
    private val sourceFlow: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    /**
     * Each collect builds a fresh FifteenDayDailyForecastCollector. That collector looks up
     * DailyForecastViewData, so this flow emits keys for that view data type.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) =
        sourceFlow.collect(
            FifteenDayDailyForecastCollector(
                collector, provider,
                nodeId, resultSet
            )
        )
}
