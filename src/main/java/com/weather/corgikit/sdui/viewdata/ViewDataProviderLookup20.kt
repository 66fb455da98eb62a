/*
 * Looks up a ViewData by type key and then by ViewDataKey, returning null for a null key pair or a
 * miss at either level. Because the retriever extends ViewDataProvider, its lambda logs through
 * that provider's logger. Each miss produces one warning, but the message is built and sent only
 * if some adapter's filter accepts warnings for the viewData tags. An absent type key ends the
 * lookup early, so a single call logs at most one warning.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

internal fun interface ViewDataProviderLookup20 {
    suspend operator fun invoke(
        viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        lookupKeys: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): ViewData?
}

/**
 * Looks up the [ViewData] for the given type and key, logging a warning when none is found.
 */
internal fun ViewDataProvider.viewDataProviderLookup20Retriever(): ViewDataProviderLookup20 {
    return ViewDataProviderLookup20 { vdMap, lookupKeys ->

        when {
            // With no key pair, the lookup returns null at once and logs nothing.
            lookupKeys == null -> null
            else -> {
                // The pair is destructured into typeKey, which selects the outer map, and
                // resultKey, which selects the entry inside it.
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
                    // This return is labeled to the lambda, so it yields null and skips the inner
                    // lookup.
                    return@ViewDataProviderLookup20 null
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
                // The result is null exactly when resultKey is missing under an existing type, and
                // a warning has already been emitted for that case.
                viewData
            }
        }
    }
}
