/*
 * Turns each source emission into a fresh view-data key lookup for one node and result set.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * On every emission of [source], looks up the key of the [ViewData] of type [T]
 * registered for [nodeId] and [resultSet] in the current module key map.
 */
internal inline fun <reified T : ViewData> ViewDataProvider.viewDataKeyFlow(
  source: Flow<Map<*, *>>,
  nodeId: String,
  resultSet: String,
) = source.map {
  // The emitted map is ignored; moduleKeyMap is read anew on every emission.
  findKey(moduleKeyMap.value, T::class.java, ViewDataProvider.NodeId(nodeId), resultSet)
}
