/*
 * Serializable holders for a daily pollen forecast, where optional metadata sits beside a list of
 * species and each species nests its sub-species.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to null or an empty list instead of
 * failing.
 */
@Serializable
data class PollenForecastDailyDto(
    val metadata: PollenForecastMetadataDto? = null,
    val species: List<SpeciesDto> = emptyList()
) {
    @Serializable
    data class SpeciesDto(
        val name: String? = null,
        val count: List<Double> = emptyList(),
        val risk: String? = null,
        val index: Int? = null,
        val subSpecies: List<SubSpeciesDto> = emptyList()
    )

    /**
     * These list elements are nullable, so a JSON null inside an array decodes here, unlike in the
     * species count list.
     */
    @Serializable
    data class SubSpeciesDto(
        val name: String? = null,
        val countMin: List<Double?> = emptyList(),
        val countMax: List<Double?> = emptyList(),
        val countMean: List<Double?> = emptyList(),
        val riskMin: List<String?> = emptyList(),
        val riskMax: List<String?> = emptyList(),
        val riskMean: List<String?> = emptyList(),
        val indexMin: List<Int?> = emptyList(),
        val indexMax: List<Int?> = emptyList(),
        val indexMean: List<Int?> = emptyList()
    )
}
