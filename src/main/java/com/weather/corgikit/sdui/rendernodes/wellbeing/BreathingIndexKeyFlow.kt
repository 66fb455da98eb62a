/*
 * Wraps an upstream flow of view-data maps so that collecting it yields the breathing-index key
 * pair for the given node and result set. Each call to collect builds a new
 * BreathingIndexKeyCollector around the caller's collector, so every collector runs its own key
 * lookups against the upstream.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BreathingIndexKeyFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
  override suspend fun collect(
      collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>
  ) {
    val downstream = BreathingIndexKeyCollector(collector, provider, nodeId, resultSet)
    upstream.collect(downstream)
  }
}
