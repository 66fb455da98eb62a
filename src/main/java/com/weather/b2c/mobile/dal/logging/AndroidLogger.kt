/*
 * Sends debug, warn and error calls to New Relic's LogInstrumentation wrappers, adding any meta
 * tags to the message as a bracketed prefix.
 */
package com.weather.b2c.mobile.dal.logging

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class AndroidLogger : Logger {

    private fun decorate(metaTags: List<String>, message: String): String {
        if (metaTags.isEmpty()) return message

        // Tags ["net","cache"] with message "hit" give "[net,cache] hit".
        return "[${metaTags.joinToString(",")}] $message"
    }

    /**
     * The message lambda is evaluated on every call before it reaches LogInstrumentation.
     */
    override fun debug(tag: String, metaTags: List<String>, message: () -> String) {
        LogInstrumentation.d(tag, decorate(metaTags, message()))
    }

    override fun error(
        tag: String,
        metaTags: List<String>,
        throwable: Throwable?,
        message: () -> String,
    ) {
        LogInstrumentation.e(
            tag,
            decorate(metaTags, message()),
            throwable,
        )
    }

    override fun warn(tag: String, metaTags: List<String>, message: () -> String) {
        LogInstrumentation.w(tag, decorate(metaTags, message()))
    }
}
