/*
 * Resolves a ViewData from a two-level map, first by instance type key and then by ViewDataKey,
 * and returns null when the key pair is null or either level has no entry. The retriever is an
 * extension on ViewDataProvider so that the returned lambda can reach the provider's logger. A
 * miss at either level sends a warning through the logger's adapters. The message string is built
 * only when at least one adapter's filter accepts warnings for the viewData tags.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

internal fun interface ViewDataProviderLookup2 {
    suspend operator fun invoke(
        viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        lookupKeys: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): ViewData?
}

/**
 * Looks up the [ViewData] for the given type and key, logging a warning when none is found.
 */
internal fun ViewDataProvider.viewDataProviderLookup2Retriever(): ViewDataProviderLookup2 {
    return ViewDataProviderLookup2 { vdMap, lookupKeys ->

        when {
            // A null pair means there is nothing to look up, so the result is null and no warning
            // is logged.
            lookupKeys == null -> null
            else -> {
                val (typeKey: ViewDataInstanceKey, resultKey: ViewDataProvider.ViewDataKey) = lookupKeys
                val instances = vdMap[typeKey]
                if (instances == null) {
                    val tags = LoggingMetaTags.viewData
                    // build and send the message only if some adapter accepts warnings for these tags
                    if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                        val message = "no ViewData for type=$typeKey"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("ViewDataProvider", tags)) {
                                adapter.w("ViewDataProvider", tags.distinct(), message)
                            }
                        }
                    }
                    // This labeled return exits only the lambda, so the inner lookup and its
                    // second warning are skipped when the type itself is absent.
                    return@ViewDataProviderLookup2 null
                }

                val viewData = instances[resultKey]
                if (viewData == null) {
                    val tags = LoggingMetaTags.viewData
                    if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                        val message = "no ViewData instance of type=$typeKey for key=$resultKey "
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("ViewDataProvider", tags)) {
                                adapter.w("ViewDataProvider", tags.distinct(), message)
                            }
                        }
                    }
                }
                // Null here means the type key is present but has no entry for resultKey, and the
                // second warning has already been sent.
                viewData
            }
        }
    }
}
