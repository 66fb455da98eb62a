package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [collector]
 * by providing its own implementation of [emit], which receives the result map
 * of the original flow, looks up the key of the [AstronomyViewData] instance
 * for [nodeId] and [resultSet] using [provider], and emits that key to [collector].
 **/
internal class AstronomyCollector(
  private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {

  /**
   * The map only triggers the lookup: its contents go unused, and the AstronomyViewData key comes
   * from the provider's current moduleKeyMap value.
   */
  override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
    val result = provider.findKey(
      provider.moduleKeyMap.value,
      AstronomyViewData::class.java,
      ViewDataProvider.NodeId(nodeId),
      resultSet
    )
    // A null key is emitted too, not skipped.
    collector.emit(result)
  }
}
