/*
 * Summarizes a set of timings by their maximum and median TimeSpan.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.time.TimeSpan

public data class DurationStatistics(
    val maximum: TimeSpan,
    val median: TimeSpan
)
