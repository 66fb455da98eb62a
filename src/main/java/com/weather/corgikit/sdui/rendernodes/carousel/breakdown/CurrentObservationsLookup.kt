/*
 * Resolves a key pair against a two-level view-data map and returns the entry as
 * CurrentObservationsViewData, or null when the pair is null, a level is missing, or the entry has
 * another type. Each missing level is reported as a warning through the provider's logger under
 * the ViewDataProvider tag.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class CurrentObservationsLookup(private val provider: ViewDataProvider) {
  /**
   * A null pair returns null without logging anything.
   */
  suspend operator fun invoke(
    map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
  ) = pair?.let {
    val type = it.first
    val instanceKey = it.second
    // The pair's first element keys the outer map and its second element keys the inner map.
    when (val dataByType = map[type]) {
      null -> {
        logWarning { "no ViewData for type=$type" }
        null
      }
      else -> {
        val viewData = dataByType[instanceKey]
        when (viewData) {
          null -> {
            logWarning { "no ViewData instance of type=$type for key=$instanceKey " }
          }
          else -> {}
        }
        // A missing instance reaches here and yields null after its warning; an entry of another
        // ViewData type also yields null, with no warning.
        viewData as? CurrentObservationsViewData
      }
    }
  }

  // The message is only built when at least one adapter accepts it
  private inline fun logWarning(message: () -> String) {
    val logger = provider.logger
    val viewData = LoggingMetaTags.viewData
    if (logger.adapters.any { it.filter.w("ViewDataProvider", viewData) }) {
      val text = message()
      for (adapter in logger.adapters) {
        // The filter is checked again per adapter so only accepting adapters receive the text.
        if (adapter.filter.w("ViewDataProvider", viewData)) {
          adapter.w("ViewDataProvider", viewData.distinct(), text)
        }
      }
    }
  }
}
