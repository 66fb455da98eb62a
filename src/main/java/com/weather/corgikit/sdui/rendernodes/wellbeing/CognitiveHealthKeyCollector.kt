/*
 * Turns each upstream emission into a new lookup of the five-day cognitive-health forecast key for
 * one node and result set, and emits the pair, or null, downstream. The emitted map is ignored.
 * The provider's module key map is read at the moment of each emission, so upstream values act
 * only as triggers.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.FiveDayCognitiveHealthForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

public class CognitiveHealthKeyCollector(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {
  override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
    // the emitted map only triggers a new key lookup; its contents are not used here
    val value = provider.moduleKeyMap.value
    val key =
        provider.findKey(
            value,
            FiveDayCognitiveHealthForecastViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet,
        )
    // A null key is emitted too, rather than dropped.
    downstream.emit(key)
  }
}
