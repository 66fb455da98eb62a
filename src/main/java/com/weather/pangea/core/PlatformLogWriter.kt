/*
 * Forwards each Pangea log call to the platform log through New Relic's LogInstrumentation,
 * picking the call that matches the message severity.
 */
package com.weather.pangea.core

import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * A [LogWriter] that writes to the platform log.
 */
internal object PlatformLogWriter : LogWriter {

    override fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?,
    ) {
        // Each severity maps to its same-letter level, for example Warn goes to w, and the
        // throwable is passed on as given, even when null.
        when (severity) {
            Severity.Verbose -> LogInstrumentation.v(tag, message, throwable)
            Severity.Debug -> LogInstrumentation.d(tag, message, throwable)
            Severity.Info -> LogInstrumentation.i(tag, message, throwable)
            Severity.Warn -> LogInstrumentation.w(tag, message, throwable)
            Severity.Error -> LogInstrumentation.e(tag, message, throwable)
        }
    }
}
