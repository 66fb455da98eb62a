/*
 * Models a pollen forecast payload for kotlinx.serialization, keeping metadata as raw JSON and the
 * forecast as nested lists.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Defaults let an object that lacks either key still decode, leaving that property null.
 */
@Serializable
data class FiveDayPollenIndexDto(
    val metadata: JsonElement? = null,
    val pollenForecast12hour: Forecast12HourDto? = null
) {
    /**
     * Missing keys decode as empty lists and elements may be null; nothing here ties the list
     * lengths together.
     */
    @Serializable
    data class Forecast12HourDto(
        val fcstValid: List<Long?> = emptyList(),
        val fcstValidLocal: List<String?> = emptyList(),
        val dayInd: List<String?> = emptyList(),
        val num: List<Int?> = emptyList(),
        val daypartName: List<String?> = emptyList(),
        val grassPollenIndex: List<Int?> = emptyList(),
        val grassPollenCategory: List<String?> = emptyList(),
        val treePollenIndex: List<Int?> = emptyList(),
        val treePollenCategory: List<String?> = emptyList(),
        val ragweedPollenIndex: List<Int?> = emptyList(),
        val ragweedPollenCategory: List<String?> = emptyList()
    )
}
