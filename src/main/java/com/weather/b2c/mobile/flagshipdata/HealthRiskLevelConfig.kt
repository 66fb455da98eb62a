/*
 * Holds label lists and numeric bands for health risk readings, decoded from JSON text by the
 * companion's parser, with the nested Trends and Band types read as parts of the same object.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Health risk level configuration, decoded from JSON by [fromJson].
 */
@Serializable
data class HealthRiskLevelConfig(
    val cognitiveLevels: List<String>,
    val nonUsPollenLevels: List<String>,
    val trends: Trends,
    val breathingBands: List<Band>,
    val uvBands: List<Band>,
    val drySkinBands: List<Band>,
) {
    /**
     * All three trend strings are required, because none has a default value.
     */
    @Serializable
    data class Trends(
        val steady: String,
        val increasing: String,
        val decreasing: String,
    )

    /**
     * One band of values from [from] to [to] with its label and weight.
     *
     * @property level optional; null when absent from the JSON.
     */
    @Serializable
    data class Band(
        val from: Int,
        val to: Int,
        val label: String,
        val weight: Int,
        val level: String? = null,
    )

    companion object {
        /**
         * Unknown keys are skipped, so extra JSON fields do not stop decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Malformed text or a missing required field throws a SerializationException.
         */
        fun fromJson(text: String): HealthRiskLevelConfig =
            json.decodeFromString(serializer(), text)
    }
}
