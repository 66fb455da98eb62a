/*
 * Exposes a snapshot flow as a flow of nullable key pairs by giving each downstream collector its
 * own FifteenDayForecastKeyCollector, which does the key lookup per snapshot.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/**
 * For every upstream view data snapshot, emits the key of the
 * FifteenDayAirportWeatherHourlyForecastViewData registered for [nodeId] and [resultSet].
 */
class FifteenDayForecastKeyFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    /**
     * Nothing runs until collect is called, and each call collects upstream again with a fresh
     * collector, so two collectors start two separate upstream collections.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        // This suspends for as long as upstream keeps emitting, and returns only when upstream
        // completes.
        upstream.collect(
            FifteenDayForecastKeyCollector(
                collector = collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet
            )
        )
    }
}
