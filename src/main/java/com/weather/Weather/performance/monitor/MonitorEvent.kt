/*
 * Immutable record of one metric measurement; end and total default to null, and attributes
 * default to an empty map.
 */
package com.weather.Weather.performance.monitor

data class MonitorEvent(
    val metric: Metric,
    val start: Long,
    val end: Long? = null,
    val total: Long? = null,
    val state: States,
    val message: String = "",
    val attributes: Map<MetricAttribute, Any> = emptyMap()
) {

    enum class States {
        START,
        END,
        FAILED
    }
}
