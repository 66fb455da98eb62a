/*
 * Maps each upstream emission to the key pair locating historical daily forecast view data, found
 * through the provider's findKey using its current module key map, node id and result set.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricalDailyForecastKeyFlow(
    private val upstream: Flow<Any?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {

    /**
     * Each collect builds a new collector and starts a fresh upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        upstream.collect(
            HistoricalDailyForecastKeyCollector(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
    }
}
