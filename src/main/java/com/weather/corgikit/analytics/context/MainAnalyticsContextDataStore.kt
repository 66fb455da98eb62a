/*
 * Keeps analytics context values in one process-wide map shared by every instance. Each read and
 * write is logged at info level to the logger adapters whose filter accepts the analytics tags.
 */
package com.weather.corgikit.analytics.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.Collections

internal class MainAnalyticsContextDataStore(private val logger: Logger) : AnalyticsContextDataStore {
    companion object {
        private const val TAG = "AnalyticsCtxDataStore"
        /**
         * The map lives in the companion object, so values outlive any single store and every
         * instance sees them.
         */
        private val contextsMap =
            Collections.synchronizedMap(mutableMapOf<String, Any?>())
    }


    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> get(key: String): T? {
        val tags = LoggingMetaTags.analytics
        // The any check avoids building the message when no adapter would log it.
        if (logger.adapters.any { it.filter.i(TAG, tags) }) {
            val message = "get($key)"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, tags)) {
                    adapter.i(TAG, tags.distinct(), message)
                }
            }
        }
        // A missing key and a key saved with null both return null.
        return contextsMap[key] as? T
    }

    override suspend fun saveAll(values: Map<String, Any?>) {
        val tags = LoggingMetaTags.analytics
        if (logger.adapters.any { it.filter.i(TAG, tags) }) {
            val message = "saveAll($values)"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, tags)) {
                    adapter.i(TAG, tags.distinct(), message)
                }
            }
        }
        for ((k, v) in values) {
            contextsMap[k] = v
        }
    }
}
