/*
 * Holds one size-bounded replay subject per event kind, each serialized so several threads may
 * emit into it; a late subscriber first receives up to bufferSize most recent items.
 */
package com.weather.logging

import com.weather.logging.custom.CustomEvent
import com.weather.logging.monitor.MonitorEvent
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject

internal class LogSubjects(bufferSize: Int) {
    val log: Subject<LogEvent> = ReplaySubject.createWithSize<LogEvent>(bufferSize).toSerialized()
    val monitor: Subject<MonitorEvent> = ReplaySubject.createWithSize<MonitorEvent>(bufferSize).toSerialized()
    val customEvent: Subject<CustomEvent> = ReplaySubject.createWithSize<CustomEvent>(bufferSize).toSerialized()
}
