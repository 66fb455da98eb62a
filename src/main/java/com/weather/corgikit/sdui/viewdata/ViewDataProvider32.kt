/*
 * Finds a ViewData in two steps: the key's first part selects an inner map, and its second part
 * selects the entry. A null key returns null directly; any other miss is reported through
 * provider.logger.w.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

public class ViewDataProvider32(private val provider: ViewDataProvider) {
  /**
   * Returns the [ViewData] associated with [key].
   */
  public suspend operator fun invoke(viewDataKeyMap: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>, key: Pair<ViewDataInstanceKey, ViewDataKey>?): ViewData? {
    if (key == null) return null

    val viewData = viewDataKeyMap[key.first]
    // A missing inner map ends the lookup here, so the data key is never checked or logged.
    if (viewData == null) {
      provider.logger.w("ViewDataProvider", message = { "no ViewData for type=${key.first}" }, tags = LoggingMetaTags.viewData)
      return null
    }

    return viewData[key.second].also {
      if (it == null) provider.logger.w("ViewDataProvider", message = { "no ViewData instance of type=${key.first} for key=${key.second} " }, tags = LoggingMetaTags.viewData)
    }
  }
}
