/*
 * Describes where a response came from, how old it is, and when it was stored.
 */
package com.weather.weatherkit

import kotlin.time.Duration

public data class ResponseMetadata(
    val source: DataSource,
    val age: Duration,
    val storedAtMillis: Long,
)
