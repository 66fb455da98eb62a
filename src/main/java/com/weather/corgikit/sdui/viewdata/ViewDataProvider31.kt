/*
 * Looks up a ViewData by instance key, then by data key. If either lookup misses, it calls
 * provider.logger.w with the viewData tag and returns null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

public class ViewDataProvider31(private val provider: ViewDataProvider) {
  /**
   * Returns the [ViewData] associated with [key].
   */
  public suspend operator fun invoke(viewDataKeyMap: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>, key: Pair<ViewDataInstanceKey, ViewDataKey>?): ViewData? {
    if (key == null) return null

    val viewData = viewDataKeyMap[key.first]
    if (viewData == null) {
      provider.logger.w("ViewDataProvider", message = { "no ViewData for type=${key.first}" }, tags = LoggingMetaTags.viewData)
      return null
    }

    // The also block only logs; the inner map's value is returned unchanged, whether it is null or
    // not.
    return viewData[key.second].also {
      if (it == null) provider.logger.w("ViewDataProvider", message = { "no ViewData instance of type=${key.first} for key=${key.second} " }, tags = LoggingMetaTags.viewData)
    }
  }
}
