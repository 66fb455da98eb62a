/*
 * Turns every upstream emission into a fresh lookup of the article view-data key pair for one node
 * and result set, and forwards that pair, or null when none is found, downstream.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.sdui.viewdata.ArticleViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class KeyedViewDataCollector(
  private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // The emitted value itself is ignored, and the key map is read at emission time, so each
    // signal yields the latest mapping.
    val pair = provider.findKey(
      provider.moduleKeyMap.value,
      ArticleViewData::class.java,
      ViewDataProvider.NodeId(nodeId),
      resultSet
    )
    downstream.emit(pair)
  }
}
