/*
 * Writes log, monitor and custom events to Android logcat. The init block installs two filter
 * predicates, isLoggable and isMonitorable, and both consult tagFilter. stopMonitor, failMonitor
 * and customEvent each wrap their event in a LogEvent stamped with the current Date and pass it to
 * log. log then picks the Log call that matches the level.
 */
package com.weather.logging.adapter

import android.util.Log
import com.weather.logging.LogEvent
import com.weather.logging.LogLevel
import com.weather.logging.custom.Custom
import com.weather.logging.custom.CustomEvent
import com.weather.logging.monitor.Monitor
import com.weather.logging.monitor.MonitorEvent
import java.util.Date

/**
 * Logback like console implementation
 */
@Suppress("MemberVisibilityCanBePrivate")
class ConsoleLogAdapter(override val tagFilter: Map<String, LogLevel> = mapOf("" to LogLevel.WARNING)) :
    BaseLogAdapter(tagFilter = tagFilter) {
    init {
        // An event passes if any one of its tags has a tagFilter entry whose level the event meets
        // or exceeds, and Android also reports that tag loggable at the level's numeric code.
        isLoggable = { loggable ->
            loggable.tags.any {
                (this.tagFilter[it]?.let { filterLevel -> loggable.level >= filterLevel } ?: false) && Log.isLoggable(
                    it,
                    loggable.level.code.toInt()
                )
            }
        }

        isMonitorable = { monitorable ->
            monitorable.tags.any {
                // Monitoring only checks that a tag is present in the filter; the level is
                // ignored.
                this.tagFilter[it] != null
            }
        }
    }

    override fun log(logEvent: LogEvent) {
        // For example, classTag "Net" with tags ["http","io"] gives the tag "Net[http,io]".
        val tag = "${logEvent.classTag}[${logEvent.tags.joinToString(",")}]"
        val message = "${logEvent.formattedMessage}"
        when (logEvent.level) {
            LogLevel.TRACE -> Log.v(tag, message)
            LogLevel.DEBUG -> Log.d(tag, message)
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.WARNING -> Log.w(tag, message)
            LogLevel.ERROR -> Log.e(tag, message)
            LogLevel.FATAL -> Log.wtf(tag, message)
        }
    }

    override fun stopMonitor(monitorEvent: MonitorEvent) {
        log(
            LogEvent(
                Date(),
                Monitor.LEVEL,
                Monitor.TAG,
                monitorEvent.tags,
                "${formatEventName(monitorEvent)} - ${monitorEvent.duration}"
            )
        )
    }

    override fun failMonitor(monitorEvent: MonitorEvent) {
        log(
            LogEvent(
                Date(),
                Monitor.LEVEL,
                Monitor.TAG,
                monitorEvent.tags,
                "${formatEventName(monitorEvent)} - failure - ${monitorEvent.failureReason}"
            )
        )
    }

    /**
     * Custom events are logged with an empty tag list.
     */
    override fun customEvent(event: CustomEvent) {
        log(
            LogEvent(
                Date(),
                Custom.LEVEL,
                Custom.TAG,
                emptyList(),
                "${event.tableName} - ${event.values}"
            )
        )
    }

    private fun formatEventName(monitorEvent: MonitorEvent): String {
        // For example, name "load" with subName "" gives "load", while subName "db" gives
        // "load.db".
        return if (monitorEvent.subName.isEmpty()) {
            monitorEvent.name
        } else {
            "${monitorEvent.name}.${monitorEvent.subName}"
        }
    }
}
