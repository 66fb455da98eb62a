/*
 * Resolves a key pair, like those CognitiveHealthKeyFlow emits, into the matching
 * FiveDayCognitiveHealthForecastViewData in a two-level map: by instance key first, then by data
 * key. Each miss returns null. A null key returns null quietly, while a missing map level warns
 * each logger adapter whose filter accepts the view-data tags.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FiveDayCognitiveHealthForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

public suspend fun cognitiveHealthLookup(
    provider: ViewDataProvider,
    viewDataByInstanceKey: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
    key: Pair<ViewDataInstanceKey, ViewDataKey>?,
): FiveDayCognitiveHealthForecastViewData? {
  if (key == null) return null

  val (instanceKey, dataKey) = key

  val viewDataByKey = viewDataByInstanceKey[instanceKey]

  if (viewDataByKey == null) {
    val logger = provider.logger
    val tags = LoggingMetaTags.viewData
    // the message is only built when some adapter accepts the view-data tags
    if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
      val message = "no ViewData for type=$instanceKey"
      for (adapter in logger.adapters) {
        if (adapter.filter.w("ViewDataProvider", tags)) {
          // The filter sees the original tag list, while the adapter receives the list with
          // duplicate tags removed.
          adapter.w("ViewDataProvider", tags.distinct(), message)
        }
      }
    }
    return null
  }

  val viewData = viewDataByKey[dataKey]

  if (viewData == null) {
    val logger = provider.logger
    val tags = LoggingMetaTags.viewData
    if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
      // Unlike the earlier message, this one names the data key, which separates a missing entry
      // from a missing instance map.
      val message = "no ViewData instance of type=$instanceKey for key=$dataKey "
      for (adapter in logger.adapters) {
        if (adapter.filter.w("ViewDataProvider", tags)) {
          adapter.w("ViewDataProvider", tags.distinct(), message)
        }
      }
    }
    return null
  }
  // A value of any other ViewData type under this key also gives null, and nothing is logged.
  return viewData.takeIf { it is FiveDayCognitiveHealthForecastViewData }
      as FiveDayCognitiveHealthForecastViewData?
}
