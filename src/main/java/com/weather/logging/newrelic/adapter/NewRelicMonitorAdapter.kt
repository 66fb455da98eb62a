/*
 * Reports monitor events to the agent, by default INFO and above, as AppMetrics custom events with
 * name, subname, joined tags, duration and failure reason.
 */
package com.weather.logging.newrelic.adapter

import com.newrelic.agent.android.NewRelic
import com.weather.logging.LoggingAdapter
import com.weather.logging.LoggingLevel
import com.weather.logging.monitor.MonitorEvent

class NewRelicMonitorAdapter(
        override val isConsumable: (MonitorEvent) -> Boolean = { it.level >= LoggingLevel.INFO }
) : LoggingAdapter<MonitorEvent> {

    override val needsStackTrace = false

    override fun consumeEach(event: MonitorEvent) {
        // START events are dropped, so only events in other states reach the agent.
        if (event.state == MonitorEvent.States.START) return

        val values = hashMapOf(
                "name" to event.name,
                "subname" to event.subName,
                "tag" to event.tags.joinToString(","),
                "duration" to event.duration,
                "reason" to event.failureReason
        )

        NewRelic.recordCustomEvent("AppMetrics", values)
    }
}
