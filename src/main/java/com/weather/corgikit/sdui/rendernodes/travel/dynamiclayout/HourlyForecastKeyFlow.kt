/*
 * A cold Flow of hourly-forecast key pairs. Collecting it collects the upstream snapshot flow and
 * sends every snapshot through a HourlyForecastKeyCollector, which emits one key pair or null per
 * snapshot.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HourlyForecastKeyFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {

    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        // Each collect call builds its own collector and starts its own upstream collection, so
        // separate subscribers share only the provider.
        upstream.collect(
            HourlyForecastKeyCollector(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
    }
}
