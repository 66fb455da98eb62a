/*
 * Forwards log calls to a NewRelicInstance once the injected MetaTagLogFilter accepts them. Each
 * of d, e, i, v and w sets a filter level and hands off to logMessage. logMessage maps that level
 * to a NewRelicInstance.Level by key and sends text shaped like "[a,b] - message". The tag
 * argument is never used, so only meta tags reach the output.
 */
package com.weather.Weather.newrelic

import com.weather.performance.NewRelicInstance
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.filters.MetaTagLogFilter
import java.util.Locale

/**
 * Adapter for NewRelic
 */
class NewRelicLogAdapter(override val filter: MetaTagLogFilter, private val newrelicInstance: NewRelicInstance) : LogAdapter {

    private fun logMessage(metaTags: Iterable<String>, message: String, level: MetaTagLogFilter.Level) = when (filter.isLoggable(message, metaTags, level)) {
        false -> {
        }
        true -> {

            // Both keys are lowercased with Locale.ROOT, so matching ignores case and does not
            // depend on the device locale.
            val levelKey = level.key?.lowercase(Locale.ROOT)
            val levelEnum = NewRelicInstance.Level.values().firstOrNull {
                it.key.lowercase(Locale.ROOT) == levelKey
            } ?: NewRelicInstance.Level.values().first().default
            newrelicInstance.log(levelEnum, "${metaTags.joinToString(",", "[", "]")} - $message")
        }
    }

    override fun d(tag: String, metaTags: Iterable<String>, message: String) = logMessage(metaTags, message, MetaTagLogFilter.Level.DEBUG)

    /**
     * The throwable is embedded through its toString, which gives "null" when t is null.
     */
    override fun e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) =
        logMessage(metaTags, "message=$message exception=$t", MetaTagLogFilter.Level.ERROR)

    override fun i(tag: String, metaTags: Iterable<String>, message: String) = logMessage(metaTags, message, MetaTagLogFilter.Level.INFO)

    override fun v(tag: String, metaTags: Iterable<String>, message: String) = logMessage(metaTags, message, MetaTagLogFilter.Level.VERBOSE)

    override fun w(tag: String, metaTags: Iterable<String>, message: String) = logMessage(metaTags, message, MetaTagLogFilter.Level.WARN)
}
