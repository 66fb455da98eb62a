package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonElement

/**
 * Model for the five-day pollen index.
 * Contains periods describing the pollen levels for each daypart.
 */
data class FiveDayPollenIndex(
    val periods: List<Period>,
    val metadata: JsonElement? = null,
) : WeatherClientData {
    /**
     * Represents the pollen data for a single daypart.
     */
    data class Period(

        /**
         * Valid date and time in Unix seconds.
         */
        val validTimeUtc: Long,

        /**
         * Valid date and time in the location's local timezone.
         */
        val validTimeLocal: String?,

        /**
         * Indicates if the period is day (D) or night (N).
         */
        val dayIndicator: String?,

        /**
         * Sequential number of the daypart period.
         */
        val daypartNumber: Int?,

        /**
         * Daypart name for the period.
         */
        val daypartName: String?,

        /**
         * Grass pollen index.
         */
        val grassPollenIndex: Int?,

        /**
         * Grass pollen category, assigned based on the grass pollen index value.
         */
        val grassPollenCategory: String?,

        /**
         * Tree pollen index.
         */
        val treePollenIndex: Int?,

        /**
         * Tree pollen category, assigned based on the tree pollen index value.
         */
        val treePollenCategory: String?,

        /**
         * Ragweed pollen index.
         */
        val ragweedPollenIndex: Int?,

        /**
         * Ragweed pollen category, assigned based on the ragweed pollen index value.
         */
        val ragweedPollenCategory: String?,
    )
}
