/*
 * Holds one log record and derives from it a formatted message text and, when an error is
 * attached, a summary of that error's stack frames.
 */
package com.weather.logging

import java.util.Date

data class LogEvent(
    private val date: Date,
    val level: LogLevel,
    val classTag: String,
    val tags: Iterable<String>,
    private val message: String,
    private val messageArgs: Array<Any> = emptyArray(),
    private val error: Throwable? = null
) {
    class LogTrace(
        val stacktrace: String,
        val fileName: String,
        val lineNumber: Int,
        val declaration: String
    )

    /**
     * With no arguments the message is returned as is, so a literal percent sign stays untouched;
     * for example "%d items" with arguments [3] gives "3 items".
     */
    val formattedMessage: String
        get() = if (messageArgs.isEmpty()) message else String.format(message, *messageArgs)

    val logTrace: LogTrace
        get() {
            var stackfile = ""
            var lineNumber = 0
            var declaration = ""
            var stacktrace = ""
            error?.also {
                val firstStack = it.stackTrace[0]
                // Each frame becomes one line ending in a newline, while file, line and method
                // name come from the first frame only.
                it.stackTrace.forEach { line ->
                    stacktrace += line.toString() + "\n"
                }

                stackfile = firstStack.fileName
                lineNumber = firstStack.lineNumber
                declaration = firstStack.methodName
            }
            return LogTrace(stacktrace, stackfile, lineNumber, declaration)
        }

}
