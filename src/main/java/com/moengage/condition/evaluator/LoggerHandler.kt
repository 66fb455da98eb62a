package com.moengage.condition.evaluator

/**
 * Forwards the evaluator's log messages to the [Logger] set here; without one they are dropped.
 */
object LoggerHandler {
    @Volatile
    var logger: Logger? = null

    fun log(logLevel: LogLevel = LogLevel.VERBOSE, throwable: Throwable? = null, message: () -> String) {
        logger?.log(logLevel, throwable, message)
    }
}
