package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream emission to the view data key found for the node and result set.
 * The emitted value itself is ignored; the key is looked up in the provider's current module key map.
 */
class ViewDataProvider19Collector<T>(
  private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String
) : FlowCollector<Map<*, *>> {
  override suspend fun emit(`value`: Map<*, *>) {
    val key = provider.findKey(provider.moduleKeyMap.value, ViewData::class.java, NodeId(nodeId), resultSet)
    downstream.emit(key)
  }
}
