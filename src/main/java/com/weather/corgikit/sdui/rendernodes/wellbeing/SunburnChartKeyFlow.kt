/*
 * A cold flow of lookup keys for sunburn chart view data. Each collect call subscribes to the
 * source map flow anew and routes its values through a fresh SunburnChartKeyCollector. That
 * collector is bound to the downstream collector, node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SunburnChartKeyFlow(
    private val source: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Suspends for as long as the source runs, and each source value produces exactly one key
        // emission downstream.
        source.collect(
            SunburnChartKeyCollector(
                collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet,
            ),
        )
    }
}
