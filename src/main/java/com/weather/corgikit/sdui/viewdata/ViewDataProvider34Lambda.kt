/*
 * Combines the view-data map with a key flow derived from that same map, then finds the typed
 * entry in two steps: by instance key, then by view-data key. A miss at either step logs a
 * warning, and a null key emits null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Flow of the [ViewData] of type [T] for the given [nodeId] and [resultSet].
 * Emits null, and logs a warning, when no matching view data is present.
 */
internal inline fun <reified T : ViewData> ViewDataProvider.viewDataFlow(
  viewDataByType: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
  nodeId: String,
  resultSet: String,
): Flow<T?> = combine(viewDataByType, viewDataKeyFlow<T>(viewDataByType, nodeId, resultSet)) { viewDataMap, key ->
  key?.let { (instanceKey, viewDataKey) ->
    val viewDataByKey = viewDataMap[instanceKey]
    // No entries at all for this instance key: warn and emit null.
    if (viewDataByKey == null) {
      val tags = LoggingMetaTags.viewData
      // The message is only built when at least one adapter accepts warnings for these tags
      if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
        val message = "no ViewData for type=$instanceKey"
        for (adapter in logger.adapters) {
          if (adapter.filter.w("ViewDataProvider", tags)) {
            adapter.w("ViewDataProvider", tags.distinct(), message)
          }
        }
      }
      return@combine null
    }
    // A miss in this second lookup also warns, but falls through to the cast, which yields null.
    val viewData = viewDataByKey[viewDataKey]
    if (viewData == null) {
      val tags = LoggingMetaTags.viewData
      if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
        val message = "no ViewData instance of type=$instanceKey for key=$viewDataKey "
        for (adapter in logger.adapters) {
          if (adapter.filter.w("ViewDataProvider", tags)) {
            adapter.w("ViewDataProvider", tags.distinct(), message)
          }
        }
      }
    }
    // An entry of another type also emits null, without a warning.
    viewData as? T
  }
}
