/*
 * Resolves a module-and-key pair against a snapshot map of ViewData and returns the entry only
 * when it is an EasterEggBackgroundVideoViewData, warning through the provider's logger when the
 * module or key is absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

/**
 * Returns the EasterEggBackgroundVideoViewData stored for the given key, logging a warning when
 * no ViewData is found.
 */
public class EasterEggBackgroundVideoLookup(private val provider: ViewDataProvider) {
    public suspend operator fun invoke(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>, key: Pair<ViewDataInstanceKey, ViewDataKey>?): EasterEggBackgroundVideoViewData? {
        // A null key yields null without any logging.
        return key?.let {
            val moduleData = value[it.first] ?: run {
                provider.logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData) { "no ViewData for type=${it.first}" }
                // Returns from invoke itself, because let and run are inline.
                return null
            }
            val viewData = moduleData[it.second]
            if (viewData == null) {
                provider.logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData
                ) { "no ViewData instance of type=${key.first} for key=${key.second} " }
            }
            // A missing entry or an entry of another type both yield null, but only the missing
            // case was logged.
            viewData as? EasterEggBackgroundVideoViewData
        }
    }
}
