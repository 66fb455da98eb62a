/*
 * Reports log events to the agent, by default only ERROR and above. Events that carry an error
 * become handled exceptions, and the rest become AppLog custom events.
 */
package com.weather.logging.newrelic.adapter

import com.newrelic.agent.android.NewRelic
import com.weather.logging.LoggingAdapter
import com.weather.logging.LoggingLevel
import com.weather.logging.log.LogEvent

class NewRelicLogAdapter(
        override val isConsumable: (LogEvent) -> Boolean = { it.level >= LoggingLevel.ERROR }
) : LoggingAdapter<LogEvent> {

    override val needsStackTrace = false

    override fun consumeEach(event: LogEvent) {
        // Tags are joined with commas, e.g. ["net", "db"] becomes "net,db".
        val values = hashMapOf<String, Any>(
                "level" to event.level.name,
                "classTag" to event.classTag,
                "tag" to event.tags.joinToString(","),
                "message" to event.formattedMessage
        )

        // Call-site keys go only into the AppLog event; the exception path builds its own map
        // without them.
        event.stackElement?.apply {
            values["fileName"] = fileName
            values["declaration"] = methodName
            values["lineNumber"] = lineNumber
            values["callstack"] = toString()
        }

        // apply returns the non-null error, so the elvis branch runs only when error is null.
        event.error?.apply {
            logException(this, event)
        } ?: NewRelic.recordCustomEvent("AppLog", values)

    }

    private fun logException(error: Throwable, logEvent: LogEvent) {
        // The error becomes the cause of a new Exception. Its stack trace is replaced with the
        // error's, so the report points to where the error was thrown.
        val exception = Exception(error)
        exception.stackTrace = error.stackTrace
        val attributes = hashMapOf(
                "level" to logEvent.level.name,
                "classTag" to logEvent.classTag,
                "tag" to logEvent.tags.joinToString(","),
                "message" to logEvent.formattedMessage
        )
        NewRelic.recordHandledException(exception, attributes)
    }
}
