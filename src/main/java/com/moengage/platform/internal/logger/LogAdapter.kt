package com.moengage.platform.internal.logger

import com.moengage.platform.internal.logger.models.LogData

/**
 * Creates a contract for all the Components that will be responsible for outputting the logs.
 *
 */
public interface LogAdapter {

    /**
     * Returns whether a message with the given [logLevel] should be logged by this adapter.
     *
     */
    public fun isLoggable(logLevel: PlatformLogLevel): Boolean

    /**
     * Method called by [Logger] when a message needs to be logged.
     *
     * @param logLevel  the log level
     * @param tag       the tag
     * @param subTag    the sub tag
     * @param message   the message to print.
     * @param logData   additional data attached to the log
     * @param throwable optional throwable to log
     */
    public fun log(
        logLevel: PlatformLogLevel, tag: String, subTag: String, message: String,
        logData: List<LogData>, throwable: Throwable?
    )
}
