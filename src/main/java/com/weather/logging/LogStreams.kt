/*
 * Exposes the three replaying event streams as read-only Observables while the writable subjects
 * stay internal to the module.
 */
package com.weather.logging

import com.weather.logging.custom.CustomEvent
import com.weather.logging.monitor.MonitorEvent
import io.reactivex.Observable

class LogStreams(bufferSize: Int = DEFAULT_BUFFERSIZE) {

    companion object {
        /**
         * Used when no size is given, so each stream replays at most 20 events.
         */
        val DEFAULT_BUFFERSIZE = 20
    }

    // Subjects are internal so we can isolate mutability of stream
    internal val logSubjects = LogSubjects(bufferSize)

    val log: Observable<LogEvent> = logSubjects.log
    val monitor: Observable<MonitorEvent> = logSubjects.monitor
    val customEvent: Observable<CustomEvent> = logSubjects.customEvent
}
