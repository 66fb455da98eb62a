/*
 * Maps a flow of view-data maps to a flow of HistoricalFluForecastViewData lookup keys for a
 * single node and result set. It emits one key, which may be null, per upstream map.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricalFluKeyFlow(
    private val source: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
): Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Every collect call builds a fresh HistoricalFluKeyCollector around its collector and
        // collects the source separately.
        source.collect(
            HistoricalFluKeyCollector(
                collector = collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet
            )
        )
    }
}
