/*
 * Looks up one ViewData in a two-level map and returns null when it is absent. The outer map is
 * keyed by instance key and the inner map by view data key. The one-argument overload captures a
 * provider and returns a suspend lambda that passes both arguments to the three-argument overload,
 * which does the lookup. Each miss sends a warning to every logger adapter whose filter accepts
 * it.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

public typealias ViewDataLookup15 = suspend (Map<out ViewDataInstanceKey, Map<out ViewDataKey, ViewData>>, Pair<ViewDataInstanceKey, ViewDataKey>?) -> ViewData?

public fun ViewDataLookup15(
  provider: ViewDataProvider,
): ViewDataLookup15 = { x, `key` -> ViewDataLookup15(
    provider = provider,
    x = x,
    `key` = `key`,
  ) }

public fun ViewDataLookup15(
  provider: ViewDataProvider,
  x: Map<out ViewDataInstanceKey, Map<out ViewDataKey, ViewData>>,
  `key`: Pair<ViewDataInstanceKey, ViewDataKey>?,
): ViewData? {
  // A null key returns null at once with no warning; otherwise the pair is split into its two
  // keys.
  return `key`?.let { (instanceKey, viewDataKey) ->
    val instanceData = x[instanceKey]
      ?: run {
        val tags = LoggingMetaTags.viewData
        // Build the message only if some adapter accepts warnings for these tags
        if (provider.logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
          val message = "no ViewData for type=$instanceKey"
          for (adapter in provider.logger.adapters) {
            if (adapter.filter.w("ViewDataProvider", tags)) {
              adapter.w("ViewDataProvider", tags.distinct(), message)
            }
          }
        }
        null
      }
    // This runs only when the outer lookup found a map, so a missing instance gives one warning,
    // not two.
    val viewData = instanceData?.let { viewDataInstance ->
      val viewData = viewDataInstance[viewDataKey] as ViewData?
      viewData ?: run {
        val tags = LoggingMetaTags.viewData
        if (provider.logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
          val message = "no ViewData instance of type=$instanceKey for key=$viewDataKey "
          for (adapter in provider.logger.adapters) {
            if (adapter.filter.w("ViewDataProvider", tags)) {
              adapter.w("ViewDataProvider", tags.distinct(), message)
            }
          }
        }
        null
      }
    }
    viewData
  }
}
