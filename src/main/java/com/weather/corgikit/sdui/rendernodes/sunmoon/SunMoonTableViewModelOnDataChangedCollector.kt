/*
 * Turns any upstream flow into a flow of daily forecast key pairs. Each emission looks the key up
 * again by node id and result set, and passes the result straight on to the wrapped collector.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class SunMoonTableViewModelOnDataChangedCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    /**
     * The emitted value is never read. Only the fact that upstream emitted matters.
     */
    override suspend fun emit(value: T) {
        // Each upstream emission re-resolves the daily forecast key from the provider's current module keys.
        val key = provider.findKey(
            provider.moduleKeyMap.value,
            DailyForecastViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        )
        collector.emit(key)
    }
}
