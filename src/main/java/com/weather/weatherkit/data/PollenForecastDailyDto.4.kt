/*
 * Decodes a daily pollen forecast from JSON with kotlinx.serialization into a column-oriented
 * shape, where each day-level value is a list and one position across the lists describes one
 * entry. The time, total, grass, tree and weed groups each hold a count as Double, a risk as
 * String and an index as Int, each with Min, Max and Mean variants. Per-species data sits in
 * nested entries that use the same layout. Every property has a default, so a payload that omits a
 * key still decodes and leaves that list empty. Nothing here ties the list lengths together, so
 * callers reading position i must bounds-check each list separately.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName value repeats its property name, so renaming a Kotlin property keeps the wire
 * key only while its annotation is left unchanged. For example, if validTimeUtc decodes with three
 * entries but treePollenIndexMax is absent, treePollenIndexMax is empty and reading index 2 from
 * it throws IndexOutOfBoundsException.
 */
@Serializable
data class PollenForecastDailyDto(
    @SerialName("validTimeUtc") val validTimeUtc: List<Long> = emptyList(),
    @SerialName("validTimeLocal") val validTimeLocal: List<String> = emptyList(),
    @SerialName("dayOfWeek") val dayOfWeek: List<String> = emptyList(),

    // Total pollen
    @SerialName("totalPollenCountMin") val totalPollenCountMin: List<Double> = emptyList(),
    @SerialName("totalPollenCountMax") val totalPollenCountMax: List<Double> = emptyList(),
    @SerialName("totalPollenCountMean") val totalPollenCountMean: List<Double> = emptyList(),
    @SerialName("totalPollenRiskMin") val totalPollenRiskMin: List<String> = emptyList(),
    @SerialName("totalPollenRiskMax") val totalPollenRiskMax: List<String> = emptyList(),
    @SerialName("totalPollenRiskMean") val totalPollenRiskMean: List<String> = emptyList(),
    @SerialName("totalPollenIndexMin") val totalPollenIndexMin: List<Int> = emptyList(),
    @SerialName("totalPollenIndexMax") val totalPollenIndexMax: List<Int> = emptyList(),
    @SerialName("totalPollenIndexMean") val totalPollenIndexMean: List<Int> = emptyList(),

    // Grass pollen
    @SerialName("grassPollenCountMin") val grassPollenCountMin: List<Double> = emptyList(),
    @SerialName("grassPollenCountMax") val grassPollenCountMax: List<Double> = emptyList(),
    @SerialName("grassPollenCountMean") val grassPollenCountMean: List<Double> = emptyList(),
    @SerialName("grassPollenRiskMin") val grassPollenRiskMin: List<String> = emptyList(),
    @SerialName("grassPollenRiskMax") val grassPollenRiskMax: List<String> = emptyList(),
    @SerialName("grassPollenRiskMean") val grassPollenRiskMean: List<String> = emptyList(),
    @SerialName("grassPollenIndexMin") val grassPollenIndexMin: List<Int> = emptyList(),
    @SerialName("grassPollenIndexMax") val grassPollenIndexMax: List<Int> = emptyList(),
    @SerialName("grassPollenIndexMean") val grassPollenIndexMean: List<Int> = emptyList(),

    // Tree pollen
    @SerialName("treePollenCountMin") val treePollenCountMin: List<Double> = emptyList(),
    @SerialName("treePollenCountMax") val treePollenCountMax: List<Double> = emptyList(),
    @SerialName("treePollenCountMean") val treePollenCountMean: List<Double> = emptyList(),
    @SerialName("treePollenRiskMin") val treePollenRiskMin: List<String> = emptyList(),
    @SerialName("treePollenRiskMax") val treePollenRiskMax: List<String> = emptyList(),
    @SerialName("treePollenRiskMean") val treePollenRiskMean: List<String> = emptyList(),
    @SerialName("treePollenIndexMin") val treePollenIndexMin: List<Int> = emptyList(),
    @SerialName("treePollenIndexMax") val treePollenIndexMax: List<Int> = emptyList(),
    @SerialName("treePollenIndexMean") val treePollenIndexMean: List<Int> = emptyList(),

    // Weed pollen
    @SerialName("weedPollenCountMin") val weedPollenCountMin: List<Double> = emptyList(),
    @SerialName("weedPollenCountMax") val weedPollenCountMax: List<Double> = emptyList(),
    @SerialName("weedPollenCountMean") val weedPollenCountMean: List<Double> = emptyList(),
    @SerialName("weedPollenRiskMin") val weedPollenRiskMin: List<String> = emptyList(),
    @SerialName("weedPollenRiskMax") val weedPollenRiskMax: List<String> = emptyList(),
    @SerialName("weedPollenRiskMean") val weedPollenRiskMean: List<String> = emptyList(),
    @SerialName("weedPollenIndexMin") val weedPollenIndexMin: List<Int> = emptyList(),
    @SerialName("weedPollenIndexMax") val weedPollenIndexMax: List<Int> = emptyList(),
    @SerialName("weedPollenIndexMean") val weedPollenIndexMean: List<Int> = emptyList(),

    // Individual species
    @SerialName("pollenSpecies") val pollenSpecies: List<SpeciesEntryDto> = emptyList(),
) {
    // One species within the forecast. When their keys are absent, category and type default to an
    // empty string and plantName defaults to null, so an empty category does not show that the key
    // was sent blank. Its count, risk and index lists follow the same positional layout as the
    // day-level groups and are decoded independently, so their lengths may differ from
    // validTimeUtc.
    @Serializable
    data class SpeciesEntryDto(
        @SerialName("category") val category: String = "",
        @SerialName("type") val type: String = "",
        @SerialName("plantName") val plantName: String? = null,
        @SerialName("countMin") val countMin: List<Double> = emptyList(),
        @SerialName("countMax") val countMax: List<Double> = emptyList(),
        @SerialName("countMean") val countMean: List<Double> = emptyList(),
        @SerialName("riskMin") val riskMin: List<String> = emptyList(),
        @SerialName("riskMax") val riskMax: List<String> = emptyList(),
        @SerialName("riskMean") val riskMean: List<String> = emptyList(),
        @SerialName("indexMin") val indexMin: List<Int> = emptyList(),
        @SerialName("indexMax") val indexMax: List<Int> = emptyList(),
        @SerialName("indexMean") val indexMean: List<Int> = emptyList(),
    )
}
