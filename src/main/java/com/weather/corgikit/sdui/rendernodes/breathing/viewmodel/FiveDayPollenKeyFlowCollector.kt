/*
 * Each time it receives a value, it looks up the key of the five-day pollen index view data for a
 * fixed node id and result set. It then emits that key to the collector it wraps.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlinx.coroutines.flow.FlowCollector

class FiveDayPollenKeyFlowCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String

): FlowCollector<T> {

    // The emitted value only triggers the lookup; the key is resolved from the provider's module key map.
    override suspend fun emit(value: T) {
        // moduleKeyMap.value is read at emission time, so every emission sees the current map. The
        // result, which the nullable type allows to be null, is forwarded unchanged.
        val moduleKey = provider.findKey(
            provider.moduleKeyMap.value,
            FiveDayPollenIndexViewData::class.java,
            NodeId(nodeId),
            resultSet
        )
        collector.emit(moduleKey)
    }
}
