/*
 * Holds historical flu outbreak data as four string lists that kotlinx.serialization can decode.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty when its key is absent, and elements may be null.
 */
@Serializable
data class FluHistoricalDto(
    val adminDistrictCode: List<String?> = emptyList(),
    val fluOutbreakColor: List<String?> = emptyList(),
    val fluOutbreakDescription: List<String?> = emptyList(),
    val reportTimeLocal: List<String?> = emptyList()
)
