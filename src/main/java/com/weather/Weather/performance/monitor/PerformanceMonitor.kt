/*
 * Times named metrics. start stamps the current millis and publishes a START event. stop removes
 * the pending event, adds end and total, merges attributes and publishes an END event. The events
 * map holds at most one pending event per metric, and every access locks on it. So a repeated
 * start before stop is ignored, and stop without a start publishes nothing.
 */
package com.weather.Weather.performance.monitor

import com.weather.util.datetime.TimeProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PerformanceMonitor(private val timeProvider: TimeProvider) :
    MonitorApi {

    private val publisher = PublishSubject.create<MonitorEvent>()

    /**
     * hide stops callers from casting the stream back to a subject and pushing their own events.
     */
    override val stream: Observable<MonitorEvent> = publisher.hide()

    private val events = mutableMapOf<Metric, MonitorEvent>()

    override fun addAttributes(metric: Metric, attributes: Map<MetricAttribute, Any>) {
        synchronized(events) {
            // Attributes for a metric that is not running are dropped, and new keys overwrite
            // existing ones.
            events[metric]?.let { event ->
                val updatedAttributes = event.attributes.toMutableMap()
                updatedAttributes.putAll(attributes)
                events[metric] = event.copy(attributes = updatedAttributes)
            }
        }
    }

    override fun clear(metric: Metric) {
        synchronized(events) {
            events.remove(metric)
        }
    }

    override fun isActive(metric: Metric) = synchronized(events) {
        events.containsKey(metric)
    }

    override fun start(metric: Metric) {
        synchronized(events) {
            if (events.containsKey(metric).not()) {
                val event = MonitorEvent(
                    metric = metric,
                    start = timeProvider.millis,
                    state = MonitorEvent.States.START
                )
                events[metric] = event
                publisher.onNext(event)
            }
        }
    }

    override fun stop(metric: Metric, attributes: Map<MetricAttribute, Any>) {
        synchronized(events) {
            val time = timeProvider.millis
            events.remove(metric)?.apply {
                val updatedAttributes = this.attributes.toMutableMap()
                updatedAttributes.putAll(attributes)
                val event = this.copy(
                    end = time,
                    total = (time - start),
                    state = MonitorEvent.States.END,
                    attributes = updatedAttributes
                )
                publisher.onNext(event)
            }
        }
    }

}
