/*
 * Cold flow of tides forecast keys: collecting it subscribes to the wrapped flow through a
 * TidesForecastKeyCollector, so each collection starts its own upstream subscription and every
 * upstream value yields one lookup.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TidesForecastKeyFlow(
    private val flow: Flow<Any?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String?,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        flow.collect(TidesForecastKeyCollector(collector, provider, nodeId, resultSet))
    }
}
