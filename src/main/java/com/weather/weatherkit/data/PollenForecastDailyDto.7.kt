/*
 * Models one daily pollen category for kotlinx.serialization: the nested CategoryDto holds an
 * optional name and one optional SubSpeciesDto per pollen species.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * The outer class has no fields of its own. Every CategoryDto parameter defaults to null, so
 * absent keys decode as null rather than failing.
 */
@Serializable
internal class PollenForecastDailyDto {
    // Information about each category we have
    @Serializable
    public data class CategoryDto(
        // Pollen category name
        val name: String? = null,

        // Information about each pollen sub-species we have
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
        val ragweed: SubSpeciesDto? = null
    )
}
