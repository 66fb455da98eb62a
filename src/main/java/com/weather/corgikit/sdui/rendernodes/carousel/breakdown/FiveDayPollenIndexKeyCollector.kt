/*
 * Maps each upstream view-data map emission to a lookup of the key pair for
 * FiveDayPollenIndexViewData at the configured node id and result set, then passes that result,
 * possibly null, to the downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class FiveDayPollenIndexKeyCollector(
  private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
  /**
   * The incoming map is not used; each emission just prompts a new findKey call on the provider's
   * current moduleKeyMap value.
   */
  override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) = downstream.emit(
    provider.findKey(
      provider.moduleKeyMap.value,
      FiveDayPollenIndexViewData::class.java,
      ViewDataProvider.NodeId(nodeId),
      resultSet
    )
  )
}
