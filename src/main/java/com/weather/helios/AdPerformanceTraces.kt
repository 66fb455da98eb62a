/*
 * Holds optional performance traces for an ad request and its error.
 */
package com.weather.helios

import com.weather.performance.PerformanceTrace

data class AdPerformanceTraces(
    val adRequestTrace: PerformanceTrace?,
    val adRequestErrorTrace: PerformanceTrace?
)
