/*
 * Exposes the view data map flow as a flow of nullable hourly forecast key pairs, resolved for the
 * node and result set given at construction.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricalHourlyForecastKeyFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, MutableMap<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Each collect call collects upstream again through a new key collector, so findKey runs
        // once per upstream emission.
        upstream.collect(HistoricalHourlyForecastKeyCollector(
            collector, provider, nodeId, resultSet
        ))
    }
}
