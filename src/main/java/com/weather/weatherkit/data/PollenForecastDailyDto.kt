/*
 * Holds one decoded daily pollen forecast as a kotlinx.serialization data class whose properties
 * are all lists, one column per measurement. Totals and the grass, tree and weed groups each carry
 * a minimum, maximum and mean for count, risk and index, next to timestamp, local time and weekday
 * columns and a list of species entries.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Each property has an empty-list default, so kotlinx.serialization treats it as optional and a
 * missing key decodes to an empty list. A JSON null for a whole list fails, because the list
 * itself is non-null; only its elements may be null. Nothing here checks that the columns have
 * equal lengths, so code that reads one column at another column's index must check the bounds
 * first.
 */
@Serializable
data class PollenForecastDailyDto(
    val validTimeUtc: List<Long?> = emptyList(),
    val validTimeLocal: List<String?> = emptyList(),
    val dayOfWeek: List<String?> = emptyList(),

    // Total
    val totalPollenCountMin: List<Double?> = emptyList(),
    val totalPollenCountMax: List<Double?> = emptyList(),
    val totalPollenCountMean: List<Double?> = emptyList(),
    val totalPollenRiskMin: List<String?> = emptyList(),
    val totalPollenRiskMax: List<String?> = emptyList(),
    val totalPollenRiskMean: List<String?> = emptyList(),
    val totalPollenIndexMin: List<Int?> = emptyList(),
    val totalPollenIndexMax: List<Int?> = emptyList(),
    val totalPollenIndexMean: List<Int?> = emptyList(),

    // Grass
    val grassPollenCountMin: List<Double?> = emptyList(),
    val grassPollenCountMax: List<Double?> = emptyList(),
    val grassPollenCountMean: List<Double?> = emptyList(),
    val grassPollenRiskMin: List<String?> = emptyList(),
    val grassPollenRiskMax: List<String?> = emptyList(),
    val grassPollenRiskMean: List<String?> = emptyList(),
    val grassPollenIndexMin: List<Int?> = emptyList(),
    val grassPollenIndexMax: List<Int?> = emptyList(),
    val grassPollenIndexMean: List<Int?> = emptyList(),

    // Tree
    val treePollenCountMin: List<Double?> = emptyList(),
    val treePollenCountMax: List<Double?> = emptyList(),
    val treePollenCountMean: List<Double?> = emptyList(),
    val treePollenRiskMin: List<String?> = emptyList(),
    val treePollenRiskMax: List<String?> = emptyList(),
    val treePollenRiskMean: List<String?> = emptyList(),
    val treePollenIndexMin: List<Int?> = emptyList(),
    val treePollenIndexMax: List<Int?> = emptyList(),
    val treePollenIndexMean: List<Int?> = emptyList(),

    // Weed
    val weedPollenCountMin: List<Double?> = emptyList(),
    val weedPollenCountMax: List<Double?> = emptyList(),
    val weedPollenCountMean: List<Double?> = emptyList(),
    val weedPollenRiskMin: List<String?> = emptyList(),
    val weedPollenRiskMax: List<String?> = emptyList(),
    val weedPollenRiskMean: List<String?> = emptyList(),
    val weedPollenIndexMin: List<Int?> = emptyList(),
    val weedPollenIndexMax: List<Int?> = emptyList(),
    val weedPollenIndexMean: List<Int?> = emptyList(),

    // Pollen species
    val pollenSpecies: List<SpeciesEntryDto?> = emptyList()
) {
    /**
     * One entry of pollenSpecies: the grass, tree and weed categories, each with its sub-species.
     */
    @Serializable
    data class SpeciesEntryDto(
        val grass: CategoryDto? = null,
        val tree: CategoryDto? = null,
        val weed: CategoryDto? = null,
    )

    /**
     * All sub-species share one class, so a category can hold species from other groups; absent
     * ones stay null.
     */
    @Serializable
    data class CategoryDto(
        val name: String? = null,
        val grass: SubSpeciesDto? = null,
        val oak: SubSpeciesDto? = null,
        val ash: SubSpeciesDto? = null,
        val birch: SubSpeciesDto? = null,
        val cypressJuniperCedar: SubSpeciesDto? = null,
        val elm: SubSpeciesDto? = null,
        val maple: SubSpeciesDto? = null,
        val mulberry: SubSpeciesDto? = null,
        val pine: SubSpeciesDto? = null,
        val poplarCottonwood: SubSpeciesDto? = null,
        val ragweed: SubSpeciesDto? = null,
    )

    /**
     * Each statistic is a list rather than a single value, and is empty when the key is missing,
     * so callers must check the size before indexing.
     */
    @Serializable
    data class SubSpeciesDto(
        val name: String? = null,
        val countMin: List<Double> = emptyList(),
        val countMax: List<Double> = emptyList(),
        val countMean: List<Double> = emptyList(),
        val riskMin: List<String> = emptyList(),
        val riskMax: List<String> = emptyList(),
        val riskMean: List<String> = emptyList(),
        val indexMin: List<Int> = emptyList(),
        val indexMax: List<Int> = emptyList(),
        val indexMean: List<Int> = emptyList(),
    )
}
