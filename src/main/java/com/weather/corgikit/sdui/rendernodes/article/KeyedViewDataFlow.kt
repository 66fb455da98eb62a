/*
 * Wraps a source flow so that each of its items becomes the current article key pair for one node
 * and result set, by routing emissions through a KeyedViewDataCollector.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyedViewDataFlow(
  private val source: Flow<Any?>,
  private val provider: ViewDataProvider,
  private val nodeId: String,
  private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
  override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
    // Nothing runs until collect is called, and each collection gets its own
    // KeyedViewDataCollector over the same source.
    source.collect(KeyedViewDataCollector(collector, provider, nodeId, resultSet))
  }
}
