/*
 * Decodes an air quality reading for one point, with pollutants and messages held as string-keyed
 * maps of the two nested types; every field has a default (null, or an empty map), so a payload
 * missing any key still deserializes.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Air quality reading for a location, with per-pollutant details and messages.
 */
@Serializable
internal data class GlobalAirQualityDto(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val source: String? = null,
    val disclaimer: String? = null,
    val airQualityIndex: Int? = null,
    val airQualityCategory: String? = null,
    val airQualityCategoryIndex: Int? = null,
    val airQualityCategoryIndexColor: String? = null,
    val primaryPollutant: String? = null,
    val pollutants: Map<String, PollutantDto> = emptyMap(),
    val messages: Map<String, MessageDto> = emptyMap(),
    val expireTimeGmt: Long? = null,
) {
    /**
     * One value in the pollutants map; since all seven fields default to null, an entry carrying
     * only some of them still decodes.
     */
    @Serializable
    data class PollutantDto(
        val name: String? = null,
        val phrase: String? = null,
        val amount: Double? = null,
        val unit: String? = null,
        val category: String? = null,
        val categoryIndex: Int? = null,
        val index: Double? = null,
    )

    /**
     * One value in the messages map; a missing title or text decodes as null.
     */
    @Serializable
    data class MessageDto(
        val title: String? = null,
        val text: String? = null,
    )
}
