/*
 * Contract for timing metrics: start, stop or clear each one, attach attributes, check whether it
 * runs, and observe events through stream.
 */
package com.weather.Weather.performance.monitor

import io.reactivex.Observable

interface MonitorApi {
    fun start(metric: Metric)
    fun stop(metric: Metric, attributes: Map<MetricAttribute, Any> = emptyMap())
    fun clear(metric: Metric)
    fun addAttributes(metric: Metric, attributes: Map<MetricAttribute, Any>)
    fun isActive(metric: Metric): Boolean
    val stream: Observable<MonitorEvent>
}
