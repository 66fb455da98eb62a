/*
 * Sends finished monitor events to NewRelic as custom events of type AppMetrics. START and FAILED
 * events, and any event without a total, are skipped. The rest become one attribute map with name,
 * subname and duration.
 */
package com.weather.Weather.performance.newrelic

import com.newrelic.agent.android.NewRelic
import com.weather.Weather.performance.monitor.MetricAttribute
import com.weather.Weather.performance.monitor.MonitorEvent
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

class NewRelicAppMetricsRecorder {
    fun record(event: MonitorEvent) {
        if (event.state != MonitorEvent.States.END || event.total == null) {
            return
        }

        val attributes = mutableMapOf<MetricAttribute, Any?>().apply {
            put(MetricAttribute.NAME, event.metric.nameAttribute)
            put(MetricAttribute.SUBNAME, event.metric.subNameAttribute)
            put(MetricAttribute.DURATION, event.total)
            // putAll runs last, so the event's own attributes override the NAME, SUBNAME or
            // DURATION values put before it.
            putAll(event.attributes)
        }

        LogUtil.d(
            TAG_, LoggingMetaTags.TWC_METRICS,
            "Recording NewRelic AppMetrics event with attributes=%s",
            attributes
        )

        // Keys are converted to their attributeName strings for the NewRelic API.
        NewRelic.recordCustomEvent(EVENT_TYPE, attributes.mapKeys { it.key.attributeName })
    }

    companion object {
        private const val TAG_ = "NewRelicAppMetricRecorder"

        private const val EVENT_TYPE = "AppMetrics"
    }
}
