/*
 * Holds a dry skin index forecast as a list of periods, with optional raw JSON metadata kept
 * unparsed.
 */
package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonElement

/**
 * Represents the Dry Skin Index forecast data.
 */
data class DrySkinIndex(
    val periods: List<Period>,
    val metadata: JsonElement? = null
) : WeatherClientData {

    /**
     * Only validTimeUtc is required; every other field may be null.
     */
    data class Period(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val dayIndicator: String?,
        val daypartNumber: Int?,
        /**
         * The Daypart Name.
         */
        val daypartName: String?,
        val drySkinIndex: Int?,
        val drySkinCategory: String?
    )
}
