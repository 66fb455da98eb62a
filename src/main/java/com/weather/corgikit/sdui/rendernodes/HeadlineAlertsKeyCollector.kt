/*
 * Each emitted map serves only as a trigger: the collector asks the provider for the
 * headline-alerts key matching its node id and result set. It then forwards the resulting pair, or
 * null, to the wrapped collector.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.viewdata.HeadlineAlertsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class HeadlineAlertsKeyCollector(
  private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
  /**
   * The incoming value is ignored, and moduleKeyMap.value is read on every emit, so each emission
   * uses the provider's key map at that moment.
   */
  override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
    collector.emit(
      provider.findKey(
        provider.moduleKeyMap.value,
        HeadlineAlertsViewData::class.java,
        ViewDataProvider.NodeId(nodeId),
        resultSet
      )
    )
  }
}
