/*
 * Re-resolves one node's key on every upstream emission and hands the result to the wrapped
 * collector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

internal class ViewDataCollector40 constructor(
  private val collector: FlowCollector<@JvmSuppressWildcards() Any?>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, ViewDataKey>> {
    // Each upstream emission only triggers a new lookup of the key in the current module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>) {
        // The node id string is wrapped in ViewDataProvider.NodeId on each call, and the lookup
        // always asks for the ViewData class.
        this.collector.emit(this.provider.findKey(this.provider.moduleKeyMap.value, ViewData::class.java, ViewDataProvider.NodeId(this.nodeId), this.resultSet))
    }
}
