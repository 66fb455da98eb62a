/*
 * Resolves headline-alerts view data from a two-level map. The pair's first element selects the
 * inner map and the second selects the entry, which is then cast to HeadlineAlertsViewData.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.HeadlineAlertsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class HeadlineAlertsLookup(
  private val provider: ViewDataProvider
) {
  // Resolves the view data for the key, warning through the provider's logger when it is missing.
  suspend operator fun invoke(
    map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
  ): HeadlineAlertsViewData? {
    // A null pair means no key was found, so nothing is looked up or logged.
    if (pair == null) return null
    val first = pair.first
    val second = pair.second
    val instances = map[first]
    if (instances == null) {
      val logger = provider.logger
      val tags = LoggingMetaTags.viewData
      // The message is built only when at least one adapter's filter accepts a warning for these
      // tags. Every adapter that accepts it is then sent the message.
      if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
        val message = "no ViewData for type=$first"
        for (adapter in logger.adapters) {
          if (adapter.filter.w("ViewDataProvider", tags)) {
            adapter.w("ViewDataProvider", tags.distinct(), message)
          }
        }
      }
      return null
    }
    val data = instances[second]
    // A missing entry is logged but does not return early, so the null falls through to the cast
    // below.
    if (data == null) {
      val logger = provider.logger
      val tags = LoggingMetaTags.viewData
      if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
        val message = "no ViewData instance of type=$first for key=$second "
        for (adapter in logger.adapters) {
          if (adapter.filter.w("ViewDataProvider", tags)) {
            adapter.w("ViewDataProvider", tags.distinct(), message)
          }
        }
      }
    }
    // The safe cast yields null for a missing entry and also for data of another type, and the
    // wrong-type case is not logged.
    return data as? HeadlineAlertsViewData
  }
}
