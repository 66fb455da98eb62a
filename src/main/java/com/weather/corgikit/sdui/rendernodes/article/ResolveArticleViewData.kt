/*
 * Looks up an ArticleViewData in a two-level cache, first by instance key and then by data key. It
 * returns null at whichever level is missing and logs a warning for those two misses.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ArticleViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlin.Pair

class ResolveArticleViewData(
  private val provider: ViewDataProvider
) {

  fun resolve(
    viewDataCache: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
  ): ArticleViewData? {
    // A null pair means no key was found earlier; this returns null without logging anything.
    if (pair == null) return null

    val (instanceKey, dataKey) = pair
    val viewData = viewDataCache[instanceKey] ?: run {
      provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$instanceKey" }
      return null
    }
    val data = viewData[dataKey] ?: run {
      provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
        "no ViewData instance of type=$instanceKey for key=$dataKey "
      }
      return null
    }
    // An entry of another ViewData type also yields null, but without a warning.
    return data as? ArticleViewData
  }
}
