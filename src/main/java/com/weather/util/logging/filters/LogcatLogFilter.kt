/*
 * Decides whether an entry may be logged at a level. It passes when any meta tag is loggable at
 * that level according to Log.isLoggable.
 */
package com.weather.util.logging.filters

import android.util.Log
import com.weather.util.logging.LogAdapter

class LogcatLogFilter: LogAdapter.Filter {
    /**
     * The search returns the first meta tag loggable at logLevel, or null. The primary tag is
     * never checked, and an empty metaTags always gives false.
     */
    private fun firstLoggableTag(metaTags: Iterable<String>, logLevel: Int) =
        metaTags.firstOrNull { Log.isLoggable(it, logLevel) }

    override fun d(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.DEBUG) != null

    override fun e(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.ERROR) != null

    override fun i(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.INFO) != null

    override fun v(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.VERBOSE) != null

    override fun w(tag: String, metaTags: Iterable<String>) =
        firstLoggableTag(metaTags, Log.WARN) != null
}
