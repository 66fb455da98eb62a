/*
 * Turns each upstream map emission into a lookup key for downstream collectors. Every emit calls
 * provider.findKey with the base ViewData class, the fixed nodeId wrapped in NodeId, and
 * resultSet. Whatever pair comes back, null included, is passed on.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

private class ViewDataProvider3Collector<T>(private val collector: FlowCollector<(Pair<ViewDataInstanceKey?, ViewDataProvider.ViewDataKey?>)?>, private val provider: ViewDataProvider, private val nodeId: String, private val resultSet: String) : FlowCollector<Map<ViewDataInstanceKey?, @JvmSuppressWildcards Map<ViewDataProvider.ViewDataKey, ViewData>>> {
  // The emitted map is ignored; the key is always looked up in the provider's current module key map.
  public override suspend fun emit(value: Map<ViewDataInstanceKey?, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
    collector.emit(provider.findKey(provider.moduleKeyMap.value, ViewData::class.java, ViewDataProvider.NodeId(nodeId), resultSet))
  }
}
