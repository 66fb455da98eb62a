/*
 * Runs a provider id lookup and returns its value. If the lookup throws IllegalStateException, it
 * logs the error to each adapter whose filter accepts the tag with the analytics meta tags, then
 * returns null. Any other exception propagates to the caller.
 */
@file:JvmName("AnalyticsPartnersRepositoryKt")

package com.weather.corgikit.analytics.partners

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

fun <T> safeProviderId(logger: Logger, tag: String, providerName: String, block: () -> T): T? {
    return try {
        block.invoke()
    } catch (exception: IllegalStateException) {
        val analytics = LoggingMetaTags.analytics
        // Only build the message when at least one adapter accepts the tag.
        if (logger.adapters.any { it.filter.e(tag, analytics) }) {
            val message = "$providerName id lookup failed"
            for (adapter in logger.adapters) {
                if (adapter.filter.e(tag, analytics)) {
                    adapter.e(tag, analytics.distinct(), exception, message)
                }
            }
        }
        // A block that itself returns null looks the same to callers as a failed lookup.
        null
    }
}
