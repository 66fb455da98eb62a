/*
 * Looks up a ViewData by two keys: the pair's first element picks an inner map and its second
 * element picks the entry in it. The result is null when the pair is null, which is not logged. It
 * is also null when either lookup misses, and each miss may log a warning on the provider's
 * logger. T plays no part in the lookup.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import kotlin.Pair

// Resolves the view data instance for a found key, warning when the type or the instance is missing
class VePr11 <T> (
    private val provider: ViewDataProvider,
        ) {
        suspend operator fun invoke(
            vdInstanceMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
            key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
        ): ViewData? {
            // A missing pair stands for "no key found" and returns null before any map access.
            val vdInstanceKey = key?.first ?: return null
            val vdKey = key.second
            val vds = vdInstanceMap[vdInstanceKey] ?: run {
                val logger = provider.logger
                val tags = LoggingMetaTags.viewData
                // The any check skips building the message when no adapter accepts a warning.
                // Writing still depends on each adapter's w filter.
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData for type=$vdInstanceKey"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
                // A non-local return from run: invoke ends here with null.
                return null
            }
            // A missing inner entry yields null as the value of the run block, which invoke then
            // returns.
            return vds[vdKey] ?: run {
                val logger = provider.logger
                val tags = LoggingMetaTags.viewData
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData instance of type=$vdInstanceKey for key=$vdKey "
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
                null
            }
        }
    }
