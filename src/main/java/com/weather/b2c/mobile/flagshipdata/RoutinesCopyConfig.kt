/*
 * Decodes routines copy JSON into a tree of serializable data classes through the single fromJson
 * entry point on the companion. Decode failures become a warning on the supplied logger and a null
 * result, so callers check for null instead of catching exceptions.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.dal.logging.Logger
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Copy configuration for routines: ordered [tips] categories with their conditions, and the
 * [healthFactors] level/message tables for pollen, air quality and UV index.
 */
@Serializable
data class RoutinesCopyConfig(
    val tips: List<TipCategory>,
    val healthFactors: HealthFactors,
) {
    @Serializable
    data class TipCategory(
        val name: String,
        val conditions: Map<String, Condition>,
        val tips: Map<String, Tip>,
    )

    /**
     * The bounds and anyOf default to null, so a condition may leave any of them out of the JSON
     * without failing the decode.
     */
    @Serializable
    data class Condition(
        val field: String,
        val gt: Double? = null,
        val lte: Double? = null,
        val anyOf: List<Int>? = null,
    )

    @Serializable
    data class Tip(
        val headline: String,
        val body: String,
    )

    @Serializable
    data class HealthFactors(
        val pollen: Factor,
        val airQuality: Factor,
        val uvIndex: Factor,
    )

    /**
     * JSON object keys are strings, so keys such as "3" are read as Int keys in both maps.
     */
    @Serializable
    data class Factor(
        val levels: Map<Int, String>,
        val messages: Map<Int, Map<String, String>>,
    )

    companion object {
        /**
         * Keys the classes don't declare are skipped instead of failing the whole decode.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /** Parses [text] into a [RoutinesCopyConfig], or null on malformed input (logged, not thrown). */
        fun fromJson(text: String, logger: Logger = Logger.Null): RoutinesCopyConfig? =
            try {
                json.decodeFromString(serializer(), text)
            } catch (e: SerializationException) {
                logger.warn("dal", META_TAGS) { "routinesCopyConfig: invalid config JSON — ${e.message}" }
                null
            } catch (e: IllegalArgumentException) {
                // decodeFromString can also throw IllegalArgumentException when the input cannot
                // form a valid instance, so this case gets the same warning and null result.
                logger.warn("dal", META_TAGS) { "routinesCopyConfig: invalid config JSON — ${e.message}" }
                null
            }
    }
}
