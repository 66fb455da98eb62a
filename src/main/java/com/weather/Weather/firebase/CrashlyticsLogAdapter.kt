/*
 * Sends log calls at each level to the Crashlytics log as one formatted line, but only when the
 * current meta tag filter accepts the call. The filter can be replaced at runtime with
 * updateFilter. Because the field is volatile, other threads see the new filter on their next
 * call.
 */
package com.weather.Weather.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.filters.MetaTagLogFilter

class CrashlyticsLogAdapter(initialFilter:MetaTagLogFilter = MetaTagLogFilter()): LogAdapter {
    @Volatile private var currentFilter:MetaTagLogFilter = initialFilter

    private fun logMessage(metaTag: Iterable<String>, message:String, level:MetaTagLogFilter.Level) {
        if (currentFilter.isLoggable(message, metaTag, level)) {
            // The line holds the bracketed tags, then the level, then the message: meta tags all
            // and upsx with message hi give "[all,upsx] - <level> - hi".
            FirebaseCrashlytics.getInstance().log("${metaTag.joinToString(prefix = "[", postfix = "]", separator = ",")} - $level - $message")
        }
    }

    override val filter:MetaTagLogFilter get() = currentFilter
    override fun d(tag:String, metaTags:Iterable<String>, message:String) = logMessage(metaTags, message, MetaTagLogFilter.Level.DEBUG)
    /**
     * The throwable is folded into the text, so a null one appears as exception=null.
     */
    override fun e(tag:String, metaTags:Iterable<String>, t:Throwable?, message:String) = logMessage(metaTags, "message=$message exception=$t", MetaTagLogFilter.Level.ERROR)
    override fun i(tag:String, metaTags:Iterable<String>, message:String) = logMessage(metaTags, message, MetaTagLogFilter.Level.INFO)
    override fun v(tag:String, metaTags:Iterable<String>, message:String) = logMessage(metaTags, message, MetaTagLogFilter.Level.VERBOSE)
    override fun w(tag:String, metaTags:Iterable<String>, message:String) = logMessage(metaTags, message, MetaTagLogFilter.Level.WARN)

    fun updateFilter(filter:MetaTagLogFilter) { currentFilter = filter }
}
