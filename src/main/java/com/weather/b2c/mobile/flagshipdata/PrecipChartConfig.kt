/*
 * Holds the precipitation chart settings as nested serializable data classes, built in one step by
 * the companion's fromJson, so property names must match the JSON keys.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Drives the precipitation bar chart: the icon-category filter, the maps from raw
 * precip level to bar level, and the chart labels, all loaded as data from JSON.
 */
@Serializable
data class PrecipChartConfig(
    val iconCategories: IconCategories,
    val rainLevels: LevelCurve,
    val snowLevels: LevelCurve,
    val labels: Labels,
) {
    /** Icon codes grouped by precipitation type. */
    @Serializable
    data class IconCategories(
        val rain: List<Int>,
        val snow: List<Int>,
        val sleet: List<Int>,
        val freezingRain: List<Int>,
    )

    /** Piecewise map of a raw precip level to a bar level, with a fallback level. */
    @Serializable
    data class LevelCurve(
        val steps: List<Step>,
        val otherwiseLevel: Double,
    ) {
        @Serializable
        data class Step(val above: Double, val level: Double)
    }

    @Serializable
    data class Labels(val now: String, val am: String, val pm: String)

    companion object {
        /**
         * Unknown keys are skipped instead of failing, so the JSON may carry extra fields; no
         * property here has a default, so every key is still required.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Malformed text or a missing key throws a SerializationException rather than returning a
         * partial config.
         */
        fun fromJson(text: String): PrecipChartConfig = json.decodeFromString(serializer(), text)
    }
}
