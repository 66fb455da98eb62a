package com.moengage.platform.internal.logger

import com.moengage.platform.internal.logger.dispatchers.GlobalLogDispatcher
import com.moengage.platform.internal.logger.dispatchers.InstanceLogDispatcher
import com.moengage.platform.internal.logger.models.LogData

/**
 * Companion calls go to the process-wide GlobalLogDispatcher, while instance calls reach only this
 * instance's dispatcher, so adapters added on one side are not seen by the other.
 */
public abstract class Logger(private val instanceLogDispatcher: InstanceLogDispatcher) {

    public companion object {

        public fun addAdapter(logAdapter: LogAdapter) {
            GlobalLogDispatcher.addAdapter(logAdapter)
        }

        /**
         * Message and log data arrive as lambdas and are not built here; the dispatcher decides
         * whether to invoke them.
         */
        public fun record(
            level: PlatformLogLevel = PlatformLogLevel.verbose,
            throwable: Throwable? = null,
            logData: () -> List<LogData> = { emptyList() },
            message: () -> String
        ) {
            GlobalLogDispatcher.log(level = level, throwable, logData, message)
        }

        /**
         * Unlike the instance overload, this takes no configured level.
         */
        public fun updateLogcatAdapterStatus(
            isEnabled: Boolean,
            isDebugBuild: Boolean,
            isLoggingEnabledForReleaseBuild: Boolean
        ) {
            GlobalLogDispatcher.updateLogcatAdapterStatus(
                isEnabled,
                isDebugBuild,
                isLoggingEnabledForReleaseBuild
            )
        }
    }

    public fun addAdapter(logAdapter: LogAdapter) {
        instanceLogDispatcher.addAdapter(logAdapter)
    }

    /**
     * The raw Int goes through fromInt, so any value outside 1 to 5 becomes noLog.
     */
    @Deprecated("Use Logger.print() instead.")
    public fun log(
        level: Int = PlatformLogLevel.verbose.level,
        throwable: Throwable? = null,
        logData: () -> List<LogData> = { emptyList() },
        message: () -> String
    ) {
        instanceLogDispatcher.log(
            level = PlatformLogLevel.fromInt(level = level),
            throwable,
            logData,
            message
        )
    }

    public fun print(
        level: PlatformLogLevel = PlatformLogLevel.verbose,
        throwable: Throwable? = null,
        logData: () -> List<LogData> = { emptyList() },
        message: () -> String
    ) {
        instanceLogDispatcher.log(level = level, throwable, logData, message)
    }

    /**
     * This method can be used to enable or disable the logcat adapter directly if needed.
     *
     * Arguments: [isEnabled] : true represents that User wants Logcat Adapter enabled, false
     * represents that User wants Logcat adapter disabled
     *
     * [isDebugBuild]: represents whether the library & application build is debug or not.
     * false represents that user is using the library in a release build
     *
     * [configuredLogLevel]: the log level configured for this instance
     *
     * [isLoggingEnabledForReleaseBuild]: whether logging is enabled in a release build
     */
    public fun updateLogcatAdapterStatus(
        isEnabled: Boolean,
        isDebugBuild: Boolean,
        configuredLogLevel: PlatformLogLevel,
        isLoggingEnabledForReleaseBuild: Boolean
    ) {
        // This forwards the configured level of this instance, which the companion variant does
        // not take.
        instanceLogDispatcher.updateLogcatAdapterStatus(
            isEnabled = isEnabled,
            isDebugBuild,
            configuredLogLevel,
            isLoggingEnabledForReleaseBuild = isLoggingEnabledForReleaseBuild
        )
    }
}
