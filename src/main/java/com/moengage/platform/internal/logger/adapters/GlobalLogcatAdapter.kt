/*
 * Forwards SDK-wide log entries to the shared logMessage helper whenever the app is a debug build
 * or release logging is switched on. isLoggable ignores the level, so every level passes while
 * enabled, and log folds logData into the message before sending it.
 */
package com.moengage.platform.internal.logger.adapters

import com.moengage.platform.internal.logger.LogAdapter
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.logger.models.LogData
import com.moengage.platform.internal.logger.utils.appendTo
import com.moengage.platform.internal.logger.utils.logMessage

internal class GlobalLogcatAdapter(
    private val isDebugBuild: Boolean,
    private val isLoggingEnabledForReleaseBuild: Boolean,
) : LogAdapter {

    internal fun isEnabled(): Boolean {
        return isDebugBuild || isLoggingEnabledForReleaseBuild
    }

    /**
     * The level is not checked here: any entry is loggable as long as isEnabled returns true.
     */
    override fun isLoggable(logLevel: PlatformLogLevel): Boolean {
        return isEnabled()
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
            // The caller's subTag is replaced with an empty string. Any throwable from formatting
            // or logging is swallowed, so this method never throws to its caller.
            logMessage(
                logLevel,
                tag,
                subTag = "",
                logData.appendTo(message),
                throwable
            )
        } catch (_: Throwable) {
            // ignore
        }
    }
}
