/*
 * Gates log writes by a mutable minimum level. Each helper wraps one LogInstrumentation call in a
 * lambda that runs only when its level passes.
 */
package com.mediatrust.mediafilter

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.mediatrust.mediafilter.common.log.LogLevel

@Instrumented
object MediaFilterLogger {
    /**
     * Calls whose level compares below this value are skipped entirely.
     */
    var minLevel = LogLevel.WARN

    // Runs the callback only for levels at or above the minimum level
    fun log(level: LogLevel, messageProvider: () -> Any?) {
        // The provider itself writes the log; its return value is ignored.
        if (minLevel <= level) {
            messageProvider.invoke()
        }
    }

    /**
     * Always tagged MediaFilterSdk, unlike logWarningWithException which takes a tag.
     */
    fun logWarning(msg: String) = log(LogLevel.WARN) {
        LogInstrumentation.w("MediaFilterSdk", msg)
    }

    fun logWarningWithException(tag: String, msg: String?, tr: Exception) = log(LogLevel.WARN) {
        LogInstrumentation.w(tag, msg, tr)
    }

    /**
     * The message is built only when DEBUG passes, so costly strings are skipped otherwise.
     */
    fun logDebugLazy(callback: () -> String) = log(LogLevel.DEBUG) {
        LogInstrumentation.d("MediaFilterSdk", callback.invoke())
    }

    fun logInfo(tag: String, msg: String) = log(LogLevel.INFO) {
        LogInstrumentation.i(tag, msg)
    }

    fun logError(tag: String, msg: String) = log(LogLevel.ERROR) {
        LogInstrumentation.e(tag, msg)
    }

    fun logDebug(tag: String, msg: String) = log(LogLevel.DEBUG) {
        LogInstrumentation.d(tag, msg)
    }

    fun logVerbose(tag: String, msg: String) = log(LogLevel.VERBOSE) {
        LogInstrumentation.v(tag, msg)
    }


    /**
     * Uses the exception's message, which may be null, as the log text.
     */
    fun logDebugException(tr: Exception) = log(LogLevel.DEBUG) {
        LogInstrumentation.d("MediaFilterSdk", tr.message, tr)
    }

    fun logVerboseWithException(tag: String, msg: String?, tr: Exception) = log(LogLevel.VERBOSE) {
        LogInstrumentation.v(tag, msg, tr)
    }

    fun logErrorWithException(msg: String?, tr: Exception) = log(LogLevel.ERROR) {
        LogInstrumentation.e("MediaFilterSdk", msg, tr)
    }

}
