/*
 * Holds a snowfall-range display configuration decoded from JSON text. It covers translation keys,
 * bin keys, per-bin label lists and numeric values, each split into imperial and metric variants.
 * The nested classes only group fields, and fromJson is the single way in.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ProbabilisticSnowfallConfig(
    val translationNamespace: String,
    val aboutRangeKey: String,
    val alignedInsightKeys: List<String>,
    val misalignedInsightKeys: List<String>,
    val binKeys: BinKeys,
    val primaryBinLabels: PrimaryBinLabels,
    val alternateBinLabels: AlternateBinLabels,
    val calculatedValues: UnitInts,
    val fallbackRange: UnitStrings
) {
    @Serializable
    data class BinKeys(
        val some: String,
        val atLeast: String,
        val moreThan: String
    )

    @Serializable
    data class PrimaryBinLabels(
        val light: UnitLabels,
        val lightModerate: UnitLabels,
        val moderateHeavy: UnitLabels,
        val heavy: UnitLabels
    )

    @Serializable
    data class AlternateBinLabels(
        val light: UnitLabels,
        val moderate: UnitLabels,
        val heavy: UnitLabels
    )

    @Serializable
    data class UnitLabels(
        val imperial: List<String>,
        val metric: List<String>
    )

    @Serializable
    data class UnitInts(
        val imperial: List<Int>,
        val metric: List<Int>
    )

    @Serializable
    data class UnitStrings(
        val imperial: String,
        val metric: String
    )

    companion object {
        /**
         * Unknown JSON keys are skipped rather than failing the decode. No declared field has a
         * default, so a missing key still makes decoding throw.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Throws a serialization exception on malformed JSON or a type mismatch. Each call decodes
         * afresh and returns a new config.
         */
        fun fromJson(text: String): ProbabilisticSnowfallConfig {
            return json.decodeFromString(serializer(), text)
        }
    }
}
