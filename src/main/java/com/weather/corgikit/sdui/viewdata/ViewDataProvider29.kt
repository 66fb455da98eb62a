/*
 * Resolves a ViewData from a two-level map: the instance key picks an inner map, then the data key
 * picks the entry. A miss at either level calls provider.logger.w with the viewData tag and
 * returns null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

public class ViewDataProvider29(private val provider: ViewDataProvider) {
  /**
   * Returns the [ViewData] corresponding to [key].
   */
  public suspend operator fun invoke(moduleKeyMap: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>, key: Pair<ViewDataInstanceKey, ViewDataKey>?): ViewData? {
    // A null key returns null before any map access, so it never reaches the logger.
    if (key == null) {
      return null
    }

    val hasDataKey = moduleKeyMap[key.first]
    if (hasDataKey == null) {
      provider.logger.w("ViewDataProvider", message = { "no ViewData for type=${key.first}" }, tags = LoggingMetaTags.viewData)
      return null
    }

    return hasDataKey[key.second].also {
      if (it == null) {
        provider.logger.w("ViewDataProvider", message = { "no ViewData instance of type=${key.first} for key=${key.second} " }, tags = LoggingMetaTags.viewData)
      }
    }
  }
}
