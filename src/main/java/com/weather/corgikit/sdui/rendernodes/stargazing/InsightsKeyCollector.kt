package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class InsightsKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Any?> {
    // Each upstream emission only triggers a fresh key lookup; the emitted value itself is not used.
    override suspend fun emit(value: Any?) {
        // findKey runs again on every emission, so a key that becomes available later is picked
        // up. Its result, including null, is forwarded unfiltered.
        val instanceKey = provider.findKey<InsightsViewData>(nodeId = nodeId, resultSet = resultSet)
        collector.emit(instanceKey)
    }
}
