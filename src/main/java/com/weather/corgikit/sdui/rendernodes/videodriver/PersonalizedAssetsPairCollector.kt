/*
 * Maps each upstream view-data map emission to one lookup of the PersonalizedAssetsViewData key
 * pair for a fixed node id and result set, then forwards the result, possibly null, to the wrapped
 * collector. It is created by PersonalizedAssetsPairFlow once per collection.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalizedAssetsPairCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {

    // The emitted map only triggers a new lookup; the key is resolved from the module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // The lookup reads provider.moduleKeyMap.value at emit time. It never observes that map
        // directly, so updates to it surface only on the source's next emission.
        provider.findKey(
            provider.moduleKeyMap.value,
            PersonalizedAssetsViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        ).also {
            collector.emit(it)
        }
    }
}
