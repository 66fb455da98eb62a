package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

/** This function object searches the given ViewData for the instance mapped-to by the given [ViewDataProvider.ViewDataKey],
 * logs a warning if no instance is found (see [warn]) and returns it as a [SevereAlertsViewData] or null.
 */
internal class SevereAlertsPairSelector(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        data: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): SevereAlertsViewData? {
        var result: SevereAlertsViewData? = null
        // A null key yields null without any warning.
        key?.let { (instanceKey, viewDataKey) ->
            val instance = data[instanceKey]
            if (instance == null) {
                warn { "no ViewData for type=$instanceKey" }
                // Returns from invoke itself, because let is inline; the second lookup is skipped.
                return null
            }
            val viewData = instance[viewDataKey]
            if (viewData == null) {
                warn { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
            }
            // A missing entry was warned about above; an entry of another ViewData type becomes
            // null without a warning.
            result = viewData as? SevereAlertsViewData
        }

        return result
    }

    /** Builds the message only if some log adapter accepts a warning for the view data tags. */
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        // The message lambda runs at most once, and only if some adapter's filter accepts the
        // tags.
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
