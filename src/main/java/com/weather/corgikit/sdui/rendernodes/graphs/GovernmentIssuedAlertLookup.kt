/*
 * Resolves a key pair from GovernmentIssuedAlertKeyFlow against a view data snapshot and returns
 * the matching alert view data, or null. The pair's first element indexes the outer map and its
 * second indexes the inner map. A missing outer or inner entry logs a warning through the
 * provider's log adapters.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger
import kotlin.Pair

internal class GovernmentIssuedAlertLookup(
    private val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        data: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?,
    ): GovernmentIssuedAlertViewData? {
        // A null key returns null at once and logs nothing.
        if (key == null) return null
        val instanceKey = key.first
        val viewDataKey = key.second
        val instances = data[instanceKey]
        if (instances == null) {
            warn { "no ViewData for type=$instanceKey" }
            return null
        }
        val viewData = instances[viewDataKey]
        // A missing inner entry is logged but does not return early, because the cast below
        // already turns null into null.
        if (viewData == null) {
            warn { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
        }
        // This is a safe cast, so an entry of some other ViewData type also yields null, without a
        // warning.
        return viewData as? GovernmentIssuedAlertViewData
    }

    // The message is only built when at least one adapter accepts a warning for this tag.
    private inline fun warn(message: () -> String) {
        val logger: Logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.none { it.filter.w("ViewDataProvider", tags) }) return
        val text = message()
        for (adapter: LogAdapter in logger.adapters) {
            if (adapter.filter.w("ViewDataProvider", tags)) {
                // Each accepting adapter receives the text under the fixed tag "ViewDataProvider",
                // with duplicate meta tags removed.
                adapter.w("ViewDataProvider", tags.distinct(), text)
            }
        }
    }
}
