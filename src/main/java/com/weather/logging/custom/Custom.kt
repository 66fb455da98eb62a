/*
 * Forwards any CustomEvent subtype to the customEvent subject of the LogSubjects taken once from
 * the given LogStreams when the object is built.
 */
package com.weather.logging.custom

import com.weather.logging.LogLevel
import com.weather.logging.LogStreams
import com.weather.logging.LogSubjects

open class Custom(private val streams: LogStreams = LogStreams()) {

    private var logSubjects: LogSubjects = streams.logSubjects

    fun<T:CustomEvent> record(event: T) {
        logSubjects.customEvent.onNext(event)
    }

    companion object {
        val LEVEL = LogLevel.DEBUG
        val TAG: String = Custom::class.java.simpleName
    }
}
