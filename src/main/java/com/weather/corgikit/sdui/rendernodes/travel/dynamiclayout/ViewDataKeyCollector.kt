/*
 * Maps each upstream emission to the provider's key for this node's DynamicSubtabsViewData and its
 * result set. It then emits that key, which may be null, downstream.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class ViewDataKeyCollector<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<T> {
    /**
     * The emitted value itself is ignored. The key is found from moduleKeyMap's current value at
     * the time of emission, so it reflects the latest map even if the value that triggered it is
     * stale.
     */
    override suspend fun emit(value: T) {
        // Resolves the key of the DynamicSubtabsViewData for this node on every module key change.
        val dataKey = provider.findKey(
            provider.moduleKeyMap.value,
            DynamicSubtabsViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet,
        )
        downstream.emit(dataKey)
    }
}
