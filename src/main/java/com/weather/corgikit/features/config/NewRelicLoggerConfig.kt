/*
 * Holds three nullable, serializable rule sets: d defaults to the profiler rules, and w and e to
 * the startup rules.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

@Serializable
data class NewRelicLoggerConfig(
    val d: Set<Map<String, Set<String>>>? = PROFILER_RULES,
    val w: Set<Map<String, Set<String>>>? = STARTUP_RULES,
    val e: Set<Map<String, Set<String>>>? = STARTUP_RULES,
)
