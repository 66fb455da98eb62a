/*
 * Adapts the view-data map flow into a flow of air quality key pairs by sending upstream
 * collection through AirQualityKeyCollector.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirQualityKeyFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    ) {
        // Each collect call builds a new collector and collects the upstream flow again, so keys
        // arrive in upstream order.
        flow.collect(
            AirQualityKeyCollector(collector, provider, nodeId, resultSet),
        )
    }
}
