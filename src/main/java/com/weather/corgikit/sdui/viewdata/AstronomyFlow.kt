package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [flow]
 * by providing its own implementation of [collect], which collects the result maps
 * produced by [flow] through an [AstronomyCollector].
 **/
internal class AstronomyFlow(
  private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {

  /**
   * Each collection wraps the upstream in a new collector and emits one key, possibly null, per
   * upstream map, in upstream order.
   */
  override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
    flow.collect(AstronomyCollector(collector, provider, nodeId, resultSet))
  }
}
