/*
 * Passes a key lookup downstream for each upstream emission, always for the same fixed node id and
 * result set given at construction.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

internal class ViewDataCollector39 constructor(
  private val collector: FlowCollector<@JvmSuppressWildcards() Any?>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, ViewDataKey>> {
    // Each upstream emission only triggers a new lookup of the key in the current module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>) {
        // moduleKeyMap.value is read when emit runs, so each result reflects the key map as it
        // stands at that moment.
        this.collector.emit(this.provider.findKey(this.provider.moduleKeyMap.value, ViewData::class.java, ViewDataProvider.NodeId(this.nodeId), this.resultSet))
    }
}
