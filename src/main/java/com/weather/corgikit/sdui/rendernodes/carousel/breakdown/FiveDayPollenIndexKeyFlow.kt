/*
 * Exposes an upstream flow of view-data maps as a flow of optional FiveDayPollenIndexViewData key
 * pairs, routing each upstream emission through FiveDayPollenIndexKeyCollector built with the same
 * provider, node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FiveDayPollenIndexKeyFlow(
  private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
  override suspend fun collect(
    collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>
  ) {
    // Each collect call creates its own collector, so every subscriber drives a separate upstream
    // collection.
    upstream.collect(
      FiveDayPollenIndexKeyCollector(
        downstream = collector,
        provider = provider,
        nodeId = nodeId,
        resultSet = resultSet)
    )
  }
}
