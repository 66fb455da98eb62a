package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream map emission into one key emission for GovernmentIssuedAlertViewData,
 * possibly null.
 */
internal class NWSAlertCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) :
    FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {
    // The emitted map only triggers the lookup; the key is resolved from the provider's module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
        // moduleKeyMap.value is read on every emission, so the key follows its current snapshot.
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                GovernmentIssuedAlertViewData::class.java,
                ViewDataProvider.NodeId(nodeId), resultSet
            )
        )
    }
}
