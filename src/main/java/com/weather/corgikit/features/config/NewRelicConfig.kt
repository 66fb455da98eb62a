/*
 * Defines serializable NewRelic settings. Metric collection is on by default, and the logger
 * config defaults to shared rule sets that each map the key metatags to tags.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

@Serializable
data class NewRelicConfig(
    val isMetricCollectionEnabled: Boolean = true,
    val logger: NewRelicLoggerConfig? = NewRelicLoggerConfig(),
)

internal val PROFILER_RULES = setOf(
    mapOf("metatags" to setOf("profiler"))
)

internal val STARTUP_RULES = setOf(
    mapOf("metatags" to setOf("startup"))
)
