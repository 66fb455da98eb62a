/*
 * Each upstream emission, whatever its value, triggers a fresh findKey for InsightsViewData, and
 * the result goes straight downstream; InsightsKeyFlow routes every one of its collections through
 * this collector.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class InsightsKeyCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // moduleKeyMap is read at emission time, so a changed map takes effect on the next
        // upstream value.
        val key = provider.findKey(
            provider.moduleKeyMap.value,
            InsightsViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        )
        collector.emit(key)
    }
}
