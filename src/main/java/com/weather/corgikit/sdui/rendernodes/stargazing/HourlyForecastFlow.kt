/*
 * Presents an upstream view-data flow as a flow of hourly forecast lookup pairs by collecting
 * upstream through an HourlyForecastCollector tied to the caller's collector.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HourlyForecastFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Each collect call starts its own upstream collection with a new collector, so separate
        // collectors trigger separate lookups, and nothing is emitted until upstream emits.
        upstream.collect(
            HourlyForecastCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>(
                collector, provider, nodeId, resultSet
            )
        )
    }
}
