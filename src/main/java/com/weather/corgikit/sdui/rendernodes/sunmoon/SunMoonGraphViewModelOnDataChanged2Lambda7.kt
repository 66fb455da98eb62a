/*
 * Implements a suspend function over a nested map: the outer level is chosen by the pair's
 * instance key and the inner level by its view-data key. The entry found is returned only if it is
 * a CurrentObservationsViewData.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

/**
 * Looks up the view data for the given instance/key pair and returns it when it holds
 * current observations; missing entries are reported through the provider's logger.
 */
class SunMoonGraphViewModelOnDataChanged2Lambda7(
    private val provider: ViewDataProvider,
) : suspend (
        Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ) -> CurrentObservationsViewData? {

    override suspend fun invoke(
        data: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): CurrentObservationsViewData? {
        // A null pair means nothing is selected, so the result is null and nothing is logged.
        if (pair == null) {
            return null
        }
        val viewDataInstanceKey = pair.first
        val viewDataKey = pair.second
        val map = data[viewDataInstanceKey]
        // A miss at the outer level ends the lookup here, so the warning names only the instance
        // key.
        if (map == null) {
            val logger = provider.logger
            val loggingMetaTags = LoggingMetaTags.viewData
            // The message is built only when at least one adapter's filter admits the
            // ViewDataProvider tag with these meta tags. Each adapter is then checked again by its
            // own filter before it writes.
            if (logger.adapters.any { it.filter.w("ViewDataProvider", loggingMetaTags) }) {
                val logData = "no ViewData for type=$viewDataInstanceKey"
                for (logAdapter in logger.adapters) {
                    if (logAdapter.filter.w("ViewDataProvider", loggingMetaTags)) {
                        logAdapter.w("ViewDataProvider", loggingMetaTags.distinct(), logData)
                    }
                }
            }
            return null
        }
        val viewData = map[viewDataKey]
        // This branch does not return early: after logging, it falls through to the cast, which
        // turns the missing entry into a null result.
        if (viewData == null) {
            val logger2 = provider.logger
            val loggingMetaTags2 = LoggingMetaTags.viewData
            if (logger2.adapters.any { it.filter.w("ViewDataProvider", loggingMetaTags2) }) {
                val logData2 = "no ViewData instance of type=$viewDataInstanceKey for key=$viewDataKey "
                for (logAdapter3 in logger2.adapters) {
                    if (logAdapter3.filter.w("ViewDataProvider", loggingMetaTags2)) {
                        logAdapter3.w("ViewDataProvider", loggingMetaTags2.distinct(), logData2)
                    }
                }
            }
        }
        // Because this is a safe cast, an entry of any other ViewData type also yields null, with
        // no log line.
        return viewData as? CurrentObservationsViewData
    }
}
