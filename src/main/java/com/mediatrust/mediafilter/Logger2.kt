/*
 * Gates Android logging by a shared minimum level. Each public method wraps a private native
 * counterpart in logIfEnabled, and that counterpart writes through LogInstrumentation's d, i, v, w
 * or e call. Some methods take a caller tag, while others always use MediaFilterSdk. Changing
 * minLevel affects every later call from any caller.
 */
package com.mediatrust.mediafilter

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.mediatrust.mediafilter.common.log.LogLevel

object Logger2 {

    /**
     * Threshold read on every call, so changing it changes which later messages are emitted.
     */
    var minLevel: LogLevel = LogLevel.WARN

    fun logDebug(tag: String, message: String) = logIfEnabled(LogLevel.DEBUG) {
        nativeDebug(tag, message)
    }

    fun logInfo(tag: String, message: String) = logIfEnabled(LogLevel.INFO) {
        nativeInfo(tag, message)
    }

    fun logVerbose(tag: String, message: String) = logIfEnabled(LogLevel.VERBOSE) {
        nativeVerbose(tag, message)
    }

    /**
     * The tag is fixed, so callers supply only the message.
     */
    fun logWarn(message: String) = logIfEnabled(LogLevel.WARN) {
        nativeWarn("MediaFilterSdk", message)
    }

    fun logError(tag: String, message: String) = logIfEnabled(LogLevel.ERROR) {
        nativeError(tag, message)
    }

    fun logErrorWithException(message: String, exception: Exception) = logIfEnabled(LogLevel.ERROR) {
        nativeErrorWithThrowable("MediaFilterSdk", message, exception)
    }

    /**
     * The exception's toString() becomes the message, and the exception is also forwarded as the
     * throwable.
     */
    fun logDebugException(exception: Exception) = logIfEnabled(LogLevel.DEBUG) {
        nativeDebugWithThrowable("MediaFilterSdk", exception.toString(), exception) }

    /**
     * The lambda is invoked only inside the enabled branch, so building the string costs nothing
     * when DEBUG is filtered out.
     */
    fun logDebugLazy(message: () -> String) = logIfEnabled(LogLevel.DEBUG) {
        nativeDebugLazy("MediaFilterSdk", message)
    }

    /**
     * message may be null and is forwarded unchanged.
     */
    fun logVerboseWithThrowable(tag: String, message: String?, throwable: Exception) = logIfEnabled(LogLevel.VERBOSE) {
        nativeVerboseWithThrowable(tag, message, throwable) }

    fun logWarnWithThrowable(tag: String, message: String?, throwable: Exception) = logIfEnabled(LogLevel.WARN) {
        nativeWarnWithThrowable(tag, message, throwable) }

    private fun nativeDebug(tag: String, message: String) {
        MediaFilterSdk.reportStore
        LogInstrumentation.d(tag, message)
    }

    private fun nativeInfo(tag: String, message: String) {
        MediaFilterSdk.reportStore
        LogInstrumentation.i(tag, message)
    }

    private fun nativeVerbose(tag: String, message: String) {
        MediaFilterSdk.reportStore
        LogInstrumentation.v(tag, message)
    }

    private fun nativeWarn(tag: String, message: String) {
        MediaFilterSdk.reportStore
        LogInstrumentation.w(tag, message)
    }

    private fun nativeError(tag: String, message: String) {
        MediaFilterSdk.reportStore
        LogInstrumentation.e(tag, message)
    }

    private fun nativeDebugWithThrowable(tag: String, message: String, throwable: Throwable) {
        MediaFilterSdk.reportStore
        LogInstrumentation.d(tag, message, throwable)
    }

    private fun nativeVerboseWithThrowable(tag: String, message: String?, throwable: Throwable) {
        MediaFilterSdk.reportStore
        LogInstrumentation.v(tag, message, throwable)
    }

    private fun nativeWarnWithThrowable(tag: String, message: String?, throwable: Throwable) {
        MediaFilterSdk.reportStore
        LogInstrumentation.w(tag, message, throwable)
    }

    private fun nativeDebugLazy(tag: String, message: () -> String) {
        MediaFilterSdk.reportStore
        LogInstrumentation.d(tag, message())
    }

    private fun nativeErrorWithThrowable(tag: String, message: String?, throwable: Throwable) {
        MediaFilterSdk.reportStore
        LogInstrumentation.e(tag, message, throwable)
    }

    /**
     * Public, so other code can gate its own work, and the body's result is discarded. For
     * example, with minLevel set to ERROR, a DEBUG body is skipped exactly when ERROR compares
     * greater than DEBUG in LogLevel's ordering.
     */
    fun logIfEnabled(level: LogLevel, body: () -> Any?) {
        if (minLevel <= level) body()
    }
}
