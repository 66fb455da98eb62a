package com.weather.helios.web

import com.weather.performance.utils.Monitor
import com.weather.performance.utils.MonitorEvent

const val WEB_AD_SESSION_TRIMMED = "webAdSessionTrimmed"

/**
 * Reports a `webAdSessionTrimmed` monitor event for [trimmed], carrying its slot name and
 * attributes, by resetting, starting and ending that event.
 */
suspend fun Monitor.send(trimmed: WebAdSessionTrimmed) {
    val event = MonitorEvent(
        name = WEB_AD_SESSION_TRIMMED,
        id = trimmed.slotName,
        attributes = trimmed.attributes()
    )
    // Reset, start and end run back to back, so the event marks an occurrence rather than a timed
    // span.
    reset(event)
    start(event)
    end(event)
}
