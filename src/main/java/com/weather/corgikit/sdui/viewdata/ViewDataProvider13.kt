/*
 * Fetches a ViewData from a map keyed first by instance key and then by view data key, using a
 * nullable pair like those the key-finding collectors produce. A null pair returns null quietly. A
 * missing instance key or view data key returns null after optionally warning through the
 * provider's logger. T is unused.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import kotlin.Pair

// Resolves the view data instance for a found key, warning when the type or the instance is missing
class VePr13 <T> (
    private val provider: ViewDataProvider,
        ) {
        suspend operator fun invoke(
            vdInstanceMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
            key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
        ): ViewData? {
            // No pair means no lookup and no warning, just null.
            val vdInstanceKey = key?.first ?: return null
            val vdKey = key.second
            val vds = vdInstanceMap[vdInstanceKey] ?: run {
                val logger = provider.logger
                val tags = LoggingMetaTags.viewData
                // The message is created only when some adapter's w filter passes. An adapter
                // writes it only if its own w filter passes.
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData for type=$vdInstanceKey"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
                // This exits invoke, not just run, so the second lookup is skipped.
                return null
            }
            // On a miss, run's null becomes the returned value after any warning.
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
