/*
 * Turns each upstream view-data map into a lookup of the almanac one-day key pair for one node and
 * result set. It then passes that pair, or null, to the wrapped collector.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.weather.corgikit.sdui.viewdata.AlmanacOneDayViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class AlmanacKeyCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>
        // The search reads the provider's moduleKeyMap as it stands at emission time, so every
        // upstream emission redoes the lookup; a null result is forwarded unchanged.
        val key = provider.findKey(
            provider.moduleKeyMap.value,
            AlmanacOneDayViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        )
        collector.emit(key)
    }
}
