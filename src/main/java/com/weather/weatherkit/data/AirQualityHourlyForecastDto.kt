/*
 * Holds a kotlinx.serialization model of an air-quality forecast payload, with top-level lists,
 * pollutant entries keyed by string and lists of messages keyed by string. Every property has a
 * default, so missing input fields decode to null or empty.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * List elements are nullable, so null entries inside arrays decode without error; list lengths are
 * never checked against each other.
 */
@Serializable
data class AirQualityHourlyForecastDto(
    val latitude: Double? = null,
    val longitude: Double? = null,

    val validTimeGmt: List<Long?> = emptyList(),

    val source: String? = null,
    val disclaimer: String? = null,

    val airQualityIndex: List<Int?> = emptyList(),
    val airQualityCategory: List<String?> = emptyList(),
    val airQualityCategoryIndex: List<Int?> = emptyList(),
    val airQualityCategoryIndexColor: List<String?> = emptyList(),
    val primaryPollutant: List<String?> = emptyList(),

    val pollutants: Map<String, PollutantDto> = emptyMap(),

    val messages: Map<String, List<MessageDto>> = emptyMap(),

    val expireTimeGmt: Long? = null
) {
    /**
     * Nested pollutant entries follow the same defaulting rules.
     */
    @Serializable
    data class PollutantDto(
        val name: String? = null,
        val phrase: String? = null,
        val amount: List<Double?> = emptyList(),
        val unit: String? = null,
        val category: List<String?> = emptyList(),
        val categoryIndex: List<Int?> = emptyList(),
        val index: List<Double?> = emptyList()
    )

    /**
     * An absent title or text decodes to null.
     */
    @Serializable
    data class MessageDto(
        val title: String? = null,
        val text: String? = null
    )
}
