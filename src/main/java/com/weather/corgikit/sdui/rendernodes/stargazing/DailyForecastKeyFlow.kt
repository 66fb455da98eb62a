/*
 * Turns each emission of an upstream flow into a fresh DailyForecastViewData key lookup for one
 * node and result set, and emits the found key pair or null.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyForecastKeyFlow(private val flow: Flow<Any?>, private val provider: ViewDataProvider, private val nodeId: String, private val resultSet: String) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Each call to collect starts a new collection of the upstream flow with its own
        // collector.
        flow.collect(DailyForecastKeyCollector(collector, provider, nodeId, resultSet))
    }
}
