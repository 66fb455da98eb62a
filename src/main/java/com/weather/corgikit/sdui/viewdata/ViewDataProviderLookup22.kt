/*
 * Builds a lookup that finds a ViewData by instance type key and then by ViewDataKey inside a
 * two-level map. It is written as an object expression rather than a lambda. A null key pair, an
 * absent type or an absent key all yield null. Each miss at either level logs a warning through
 * the ViewDataProvider's logger. The message is built only if at least one adapter's filter
 * accepts warnings for the viewData tags.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Implementations receive the whole view data map plus an optional key pair, and return null when
 * no ViewData matches.
 */
internal fun interface ViewDataProviderLookup22 {
    suspend operator fun invoke(
        viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        lookupKeys: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): ViewData?
}

/**
 * Looks up the [ViewData] for the given type and key, logging a warning when none is found.
 */
internal fun ViewDataProvider.viewDataProviderLookup22Retriever(): ViewDataProviderLookup22 {
    // An anonymous object is used so that a plain return inside invoke leaves the function
    // directly, without a label.
    return object : ViewDataProviderLookup22 {
        override suspend fun invoke(
            viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
            lookupKeys: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
        ): ViewData? = when {

            // A null key pair short-circuits to null without touching the map or the logger.
            lookupKeys == null -> null
            else -> {
                // typeKey chooses the inner map and resultKey chooses the ViewData within it.
                val (typeKey: ViewDataInstanceKey, resultKey: ViewDataProvider.ViewDataKey) = lookupKeys
                val instances = viewDataMap[typeKey]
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
                    // An early return from invoke means that a missing type is reported once, and
                    // the per-key lookup never runs.
                    return null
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
                // When this is null, the type exists but holds no ViewData for resultKey, and the
                // second warning has already been logged.
                viewData
            }
        }
    }
}
