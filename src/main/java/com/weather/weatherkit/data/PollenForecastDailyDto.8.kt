/*
 * Describes the decoded shape of a daily pollen forecast as nested serializable classes: two
 * optional date/time strings, then `count` and `risk`, each split by category and then by
 * sub-species. Every property has a null or empty default, so a payload missing any key at any
 * level still decodes.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

@Serializable
data class PollenForecastDailyDto(
    val addedDate: String? = null,
    val addedTime: String? = null,
    val count: SpeciesEntryDto? = null,
    val risk: SpeciesEntryDto? = null,
) {
    /**
     * The same shape serves both `count` and `risk`, so callers pick the branch first and then the
     * category.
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
