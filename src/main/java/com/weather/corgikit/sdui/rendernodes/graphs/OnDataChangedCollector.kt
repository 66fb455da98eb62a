/*
 * Turns each upstream emission into a fresh key lookup for dry skin chart data. The emitted value
 * itself is ignored and only acts as a trigger.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.DrySkinChartViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * On each source emission, looks up the DrySkinChartViewData key for the node and result set
 * and emits it downstream.
 */
internal class OnDataChangedCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val vdp: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T): Unit {
        // moduleKeyMap.value is read at emission time, so each trigger sees the provider's current
        // key map rather than one captured when the collector was built.
        val result = vdp.findKey(
            vdp.moduleKeyMap.value,
            DrySkinChartViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet,
        )
        // This emits once for every upstream value, even when the key has not changed, so
        // downstream can receive the same key repeatedly.
        collector.emit(result)
    }
}
