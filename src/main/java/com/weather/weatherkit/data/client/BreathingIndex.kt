/*
 * Carries breathing forecast periods with optional untyped JSON metadata, as one kind of
 * WeatherClientData.
 */
package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonElement

data class BreathingIndex(
    val periods: List<Period>,
    val metadata: JsonElement? = null,
) : WeatherClientData {

    /**
     * Only validTimeUtc is required, and every other field may be null.
     */
    data class Period(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val dayIndicator: String?,
        val daypartNumber: Int?,
        val daypartName: String?,
        val breathingIndex: Int?,
        val breathingCategory: String?,
    )
}
