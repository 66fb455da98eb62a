/*
 * Holds skin health settings decoded from JSON in one pass: term bands for dew point, wind speed
 * and AQI, headline thresholds with their texts, period labels and weekday names. Decoding goes
 * only through fromJson, which uses one shared Json instance for the whole nested tree.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Skin health terms, thresholds and labels, parsed from JSON.
 */
@Serializable
data class SkinHealthConfig(
    val dewPointTerms: List<Band>,
    val windSpeedTerms: List<Band>,
    val aqiCategories: List<Band>,
    val headline: Headline,
    val periodLabels: PeriodLabels,
    val weekdayNames: List<String>,
) {
    /** A term that applies to values up to [upTo]. */
    @Serializable
    data class Band(val upTo: Int? = null, val term: String)

    @Serializable
    data class Headline(
        val uvIndexAtLeast: Int,
        val dewPointBelowF: Int,
        val aqiAtLeast: Int,
        val windAboveMph: Int,
        val dewPointAboveF: Int,
        val factorLabels: FactorLabels,
        val whenDay: String,
        val whenNight: String,
        val oneFactorTemplate: String,
        val twoFactorTemplate: String,
    )

    @Serializable
    data class FactorLabels(
        val uvIndex: String,
        val dewPoint: String,
        val airQuality: String,
        val wind: String,
    )

    @Serializable
    data class PeriodLabels(val today: String, val tonight: String, val tomorrow: String)

    companion object {
        /**
         * Unknown keys are skipped, so extra JSON fields don't fail decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Throws a SerializationException on malformed JSON or a missing field without a default;
         * a Band lacking upTo decodes with upTo null.
         */
        fun fromJson(text: String): SkinHealthConfig =
            json.decodeFromString(serializer(), text)
    }
}
