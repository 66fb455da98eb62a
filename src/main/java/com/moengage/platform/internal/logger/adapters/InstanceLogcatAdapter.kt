/*
 * Forwards one SDK instance's log entries to logMessage, keeping the caller's tag and sub-tag,
 * after checking that logging is on and the entry's level is within the configured threshold.
 * Logging is on for a debug build or when release logging is enabled, the same rule the global
 * adapter uses.
 */
package com.moengage.platform.internal.logger.adapters

import com.moengage.platform.internal.logger.LogAdapter
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.logger.models.LogData
import com.moengage.platform.internal.logger.utils.appendTo
import com.moengage.platform.internal.logger.utils.logMessage

internal class InstanceLogcatAdapter(
    private val isDebugBuild: Boolean,
    private val configuredLogLevel: PlatformLogLevel,
    private val isLoggingEnabledForReleaseBuild: Boolean,
) : LogAdapter {
    internal fun isEnabled(): Boolean {
        return isLoggingEnabledForReleaseBuild || isDebugBuild
    }

    override fun isLoggable(logLevel: PlatformLogLevel): Boolean {
        // An entry passes only when configuredLogLevel compares greater than or equal to logLevel.
        // Entries ranked above the configured level are dropped.
        return isEnabled()
                && configuredLogLevel.compareTo(logLevel) >= 0
    }

    override fun log(
        logLevel: PlatformLogLevel,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?,
    ) {
        try {
            // logData is merged into the message through appendTo. Any throwable is swallowed, so
            // a failing entry never reaches the dispatcher.
            logMessage(
                logLevel,
                tag,
                subTag,
                logData.appendTo(message),
                throwable
            )
        } catch (_: Throwable) {
            // ignore
        }
    }

}
