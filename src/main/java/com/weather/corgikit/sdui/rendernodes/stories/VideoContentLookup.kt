/*
 * Resolves a two-part query against a two-level map of view data and returns the match only when
 * it is VideoContentViewData. A missing outer or inner entry logs a warning through the provider's
 * logger, while an entry of another type yields null with no warning.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlin.Pair

internal class VideoContentLookup(
    private val provider: ViewDataProvider
) {
    /**
     * Returns null for a null query, a missing level or a non-video entry.
     */
    suspend operator fun invoke(
        book: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        query: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ) : VideoContentViewData? {
        if (query == null) return null
        val (type, key) = query

        // The first component of the query picks the inner map and the second picks the entry
        // within it.
        val viewDataByType = book[type]
        if (viewDataByType == null) {
            warn {
                "no ViewData for type=${type}"
            }
            return null
        } else {
            val viewData = viewDataByType[key]
            // A missing key warns but falls through, and the safe cast of null then returns null.
            if (viewData == null) {
                warn {
                    "no ViewData instance of type=$type for key=$key "
                }
            }
            return viewData as? VideoContentViewData
        }
    }

    // Writes a warning with the viewData meta tags under the "ViewDataProvider" tag to the logger's adapters.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        // The message lambda runs only when some adapter's filter accepts the tags, so the string
        // is never built when nothing would log.
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
