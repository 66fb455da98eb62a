/*
 * One condition of a cognitive health forecast, decoded with kotlinx.serialization. The response
 * section is an object keyed by condition type, each value one of these.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Parallel lists, one entry per day; only validTimeUtc is required to be present for a day.
 */
@Serializable
data class CognitiveHealthConditionDto(
    val validTimeUtc: List<Long?> = emptyList(),
    val expirationTimeUtc: List<Long?> = emptyList(),
    val riskLevel: List<Int?> = emptyList()
)
