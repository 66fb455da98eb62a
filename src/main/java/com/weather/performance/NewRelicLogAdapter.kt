/*
 * Forwards filtered log calls to a NewRelicInstance. Each level method passes its fixed
 * MetaTagLogFilter level to logMessage. logMessage drops messages the filter rejects and maps the
 * level to a NewRelicInstance.Level by case-insensitive key.
 */
package com.weather.performance

import com.weather.util.logging.LogAdapter
import com.weather.util.logging.filters.MetaTagLogFilter

internal class NewRelicLogAdapter(
    override val filter: MetaTagLogFilter,
    private val newrelicInstance: NewRelicInstance
) : LogAdapter {

    private fun logMessage(
        metaTag: Iterable<String>,
        message: String,
        level: MetaTagLogFilter.Level
    ) {
        if (filter.isLoggable(message, metaTag, level)) {
            newrelicInstance.log(
                NewRelicInstance.Level.values().firstOrNull {
                    it.key.lowercase() == level.key?.lowercase()
                } ?: NewRelicInstance.Level.values().first().default,
                metaTag.joinToString(",", "[", "]") + " - $message"
            )
        }
    }

    /**
     * The tag argument is unused; only meta tags reach the filter and the output.
     */
    override fun d(tag: String, metaTags: Iterable<String>, message: String) {
        logMessage(metaTags, message, MetaTagLogFilter.Level.DEBUG)
    }

    override fun e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) {
        // The throwable is folded into the message text, so the filter sees it too; a null t
        // appears as exception=null.
        logMessage(metaTags, "message=$message exception=$t", MetaTagLogFilter.Level.ERROR)
    }

    override fun i(tag: String, metaTags: Iterable<String>, message: String) {
        logMessage(metaTags, message, MetaTagLogFilter.Level.INFO)
    }

    override fun v(tag: String, metaTags: Iterable<String>, message: String) {
        logMessage(metaTags, message, MetaTagLogFilter.Level.VERBOSE)
    }

    override fun w(tag: String, metaTags: Iterable<String>, message: String) {
        logMessage(metaTags, message, MetaTagLogFilter.Level.WARN)
    }
}
