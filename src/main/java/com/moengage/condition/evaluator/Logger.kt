package com.moengage.condition.evaluator

/**
 * Where the condition evaluator sends its log messages; the SDK's core supplies one.
 */
interface Logger {
    fun log(logLevel: LogLevel, throwable: Throwable?, message: () -> String)
}
