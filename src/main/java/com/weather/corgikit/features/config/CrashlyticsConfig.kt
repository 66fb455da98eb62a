/*
 * Holds a serializable config: an optional name, description and five sets of maps from strings to
 * string sets.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits a field still decodes.
 */
@Serializable
data class CrashlyticsConfig(
    val name: String? = null,
    val description: String? = null,
    val v: Set<Map<String, Set<String>>>? = null,
    val d: Set<Map<String, Set<String>>>? = null,
    val i: Set<Map<String, Set<String>>>? = null,
    val w: Set<Map<String, Set<String>>>? = null,
    val e: Set<Map<String, Set<String>>>? = null,
)
