package com.weather.logging

import java.util.Date

/**
 * Writes log events onto the shared streams, where attached adapters read them.
 */
open class Log(private val streams: LogStreams = LogStreams()) {

    fun log(event: LogEvent) {
        streams.logSubjects.log.onNext(event)
    }

    @JvmOverloads
    fun log(
        level: LogLevel,
        classTag: String,
        tags: Iterable<String>,
        message: String,
        error: Throwable? = null,
        vararg messageArgs: Any,
    ) {
        log(LogEvent(Date(), level, classTag, tags, message, arrayOf(*messageArgs), error))
    }
}
