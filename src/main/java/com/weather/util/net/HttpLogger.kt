package com.weather.util.net

import com.weather.util.logging.Logger
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger(
        private val logger: Logger,
        private val logTag: String,
        private val logMetaTags: Iterable<String>
) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // Only log when at least one adapter accepts this tag; then log to every accepting adapter
        if (logger.adapters.any { it.filter.d(logTag, logMetaTags) }) {
            logger.adapters.forEach {
                if (it.filter.d(logTag, logMetaTags)) {
                    // Duplicate meta tags are removed only for the adapter call; the filter still
                    // sees the original iterable.
                    it.d(logTag, logMetaTags.distinct(), message)
                }
            }
        }
    }
}
