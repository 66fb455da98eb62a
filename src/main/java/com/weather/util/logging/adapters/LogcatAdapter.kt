/*
 * Sends log entries to logcat through New Relic's LogInstrumentation wrappers. Each public level
 * method passes its matching Log constant and the first meta tag to the private log helper. That
 * helper drops entries with no meta tag, cuts the tag to 23 characters, puts the meta tags in
 * front of the message and calls the matching wrapper.
 */
package com.weather.util.logging.adapters

import android.util.Log
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.filters.LogcatLogFilter

@Instrumented
class LogcatAdapter(
    override val filter: LogAdapter.Filter = LogcatLogFilter()
) : LogAdapter {

    private fun log(
        logLevel: Int,
        tag: String,
        firstMetaTag: String?,
        allMetaTags: Iterable<String>,
        message: String
    ) {
        // An empty metaTags gives a null first tag, so nothing is logged.
        firstMetaTag ?: return

        val tagLog = tag.take(23)
        val msgLog = "$allMetaTags $message"
        // There is no else branch, so a level outside these five produces no output.
        when (logLevel) {
            Log.DEBUG -> LogInstrumentation.d(
                tagLog,
                msgLog
            )
            Log.INFO -> LogInstrumentation.i(
                tagLog,
                msgLog
            )
            Log.WARN -> LogInstrumentation.w(
                tagLog,
                msgLog
            )
            Log.ERROR -> LogInstrumentation.e(
                tagLog,
                msgLog
            )
            Log.VERBOSE -> LogInstrumentation.v(
                tagLog,
                msgLog
            )
        }
    }

    override fun d(tag: String, metaTags: Iterable<String>, message: String) {
        // firstOrNull gives null for an empty iterable, and log uses that null to skip the entry.
        log(Log.DEBUG, tag, metaTags.firstOrNull(), metaTags, message)
    }

    override fun e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) {
        // With a throwable, its stack trace string goes after a newline in the message. With null,
        // the message is sent unchanged.
        log(Log.ERROR, tag, metaTags.firstOrNull(), metaTags, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }

    override fun i(tag: String, metaTags: Iterable<String>, message: String) {
        log(Log.INFO, tag, metaTags.firstOrNull(), metaTags, message)
    }

    override fun v(tag: String, metaTags: Iterable<String>, message: String) {
        log(Log.VERBOSE, tag, metaTags.firstOrNull(), metaTags, message)
    }

    override fun w(tag: String, metaTags: Iterable<String>, message: String) {
        log(Log.WARN, tag, metaTags.firstOrNull(), metaTags, message)
    }
}
