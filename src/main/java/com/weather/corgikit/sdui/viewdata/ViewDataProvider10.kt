/*
 * Resolves a ViewData in a two-level map, first by instance key and then by view data key, both
 * taken from a nullable pair of the same shape that the key-finding collectors emit. A null pair
 * gives null with no log. A missing outer or inner entry also gives null, after a possible warning
 * through the provider's logger. The type parameter T is not used.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import kotlin.Pair

// Resolves the view data instance for a found key, warning when the type or the instance is missing
class VePr10 <T> (
    private val provider: ViewDataProvider,
        ) {
        suspend operator fun invoke(
            vdInstanceMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
            key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
        ): ViewData? {
            // A null pair means no key was found, so the result is null and nothing is logged.
            val vdInstanceKey = key?.first ?: return null
            val vdKey = key.second
            val vds = vdInstanceMap[vdInstanceKey] ?: run {
                val logger = provider.logger
                val tags = LoggingMetaTags.viewData
                // The message string is built only if at least one adapter's w filter passes. Each
                // adapter then writes the warning only if its own w filter passes.
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData for type=$vdInstanceKey"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
                // This return leaves invoke itself, not just the run block, so the inner lookup
                // never runs.
                return null
            }
            // Here the null left by run becomes invoke's result, after the same logging pattern as
            // above.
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
