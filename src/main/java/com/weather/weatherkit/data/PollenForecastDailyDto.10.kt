/*
 * Models daily pollen forecast data for kotlinx.serialization, holding per-sub-species lists of
 * minimum, maximum and mean counts, risks and indices.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Has no properties of its own and only scopes SubSpeciesDto. Absent lists decode to their empty
 * defaults, so readers need no null checks.
 */
@Serializable
class PollenForecastDailyDto {

    // Pollen figures for one sub-species; every field may be absent from the payload.
    @Serializable
    class SubSpeciesDto(
        val name: String? = null,
        val countMin: List<Double> = emptyList(),
        val countMax: List<Double> = emptyList(),
        val countMean: List<Double> = emptyList(),
        val riskMin: List<Double> = emptyList(),
        val riskMax: List<Double> = emptyList(),
        val riskMean: List<Double> = emptyList(),
        val indexMin: List<Double> = emptyList(),
        val indexMax: List<Double> = emptyList(),
        val indexMean: List<Double> = emptyList()
    )
}
