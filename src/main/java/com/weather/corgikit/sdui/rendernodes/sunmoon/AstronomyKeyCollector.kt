/*
 * Turns a stream of module view-data maps into a stream of astronomy keys: for each upstream
 * emission it asks the provider for the key pair matching this node id and result set, and
 * forwards the result to the wrapped collector even when it is null.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/**
 * The map passed to emit is never read, so it acts only as a change signal.
 */
class AstronomyKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    // Each emission triggers a key lookup against the provider's current module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) =
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                AstronomyViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
}
