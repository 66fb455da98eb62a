/*
 * Holds decoded daily pollen forecast data as a kotlinx.serialization model in which every
 * property is a list rather than one object per day. The time fields open the class, followed by
 * four groups of nine lists (total, grass, tree and weed). Each group gives a Double count, a
 * String risk and an Int index, each as min, max and mean. A final list holds SpeciesEntryDto
 * entries. Consumers read values by position across these lists, so the lists only line up if the
 * payload keeps them in the same order.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PollenForecastDailyDto(
    @SerialName("validTimeUtc") val validTimeUtc: List<Long> = emptyList(),
    @SerialName("validTimeLocal") val validTimeLocal: List<String> = emptyList(),
    @SerialName("dayOfWeek") val dayOfWeek: List<String> = emptyList(),
    // Total
    @SerialName("totalPollenCountMin") val totalPollenCountMin: List<Double> = emptyList(),
    @SerialName("totalPollenCountMax") val totalPollenCountMax: List<Double> = emptyList(),
    @SerialName("totalPollenCountMean") val totalPollenCountMean: List<Double> = emptyList(),
    @SerialName("totalPollenRiskMin") val totalPollenRiskMin: List<String> = emptyList(),
    @SerialName("totalPollenRiskMax") val totalPollenRiskMax: List<String> = emptyList(),
    @SerialName("totalPollenRiskMean") val totalPollenRiskMean: List<String> = emptyList(),
    @SerialName("totalPollenIndexMin") val totalPollenIndexMin: List<Int> = emptyList(),
    @SerialName("totalPollenIndexMax") val totalPollenIndexMax: List<Int> = emptyList(),
    @SerialName("totalPollenIndexMean") val totalPollenIndexMean: List<Int> = emptyList(),
    // Grass
    @SerialName("grassPollenCountMin") val grassPollenCountMin: List<Double> = emptyList(),
    @SerialName("grassPollenCountMax") val grassPollenCountMax: List<Double> = emptyList(),
    @SerialName("grassPollenCountMean") val grassPollenCountMean: List<Double> = emptyList(),
    @SerialName("grassPollenRiskMin") val grassPollenRiskMin: List<String> = emptyList(),
    @SerialName("grassPollenRiskMax") val grassPollenRiskMax: List<String> = emptyList(),
    @SerialName("grassPollenRiskMean") val grassPollenRiskMean: List<String> = emptyList(),
    @SerialName("grassPollenIndexMin") val grassPollenIndexMin: List<Int> = emptyList(),
    @SerialName("grassPollenIndexMax") val grassPollenIndexMax: List<Int> = emptyList(),
    @SerialName("grassPollenIndexMean") val grassPollenIndexMean: List<Int> = emptyList(),
    // Tree
    @SerialName("treePollenCountMin") val treePollenCountMin: List<Double> = emptyList(),
    @SerialName("treePollenCountMax") val treePollenCountMax: List<Double> = emptyList(),
    @SerialName("treePollenCountMean") val treePollenCountMean: List<Double> = emptyList(),
    @SerialName("treePollenRiskMin") val treePollenRiskMin: List<String> = emptyList(),
    @SerialName("treePollenRiskMax") val treePollenRiskMax: List<String> = emptyList(),
    @SerialName("treePollenRiskMean") val treePollenRiskMean: List<String> = emptyList(),
    @SerialName("treePollenIndexMin") val treePollenIndexMin: List<Int> = emptyList(),
    @SerialName("treePollenIndexMax") val treePollenIndexMax: List<Int> = emptyList(),
    @SerialName("treePollenIndexMean") val treePollenIndexMean: List<Int> = emptyList(),
    // Weed
    @SerialName("weedPollenCountMin") val weedPollenCountMin: List<Double> = emptyList(),
    @SerialName("weedPollenCountMax") val weedPollenCountMax: List<Double> = emptyList(),
    @SerialName("weedPollenCountMean") val weedPollenCountMean: List<Double> = emptyList(),
    @SerialName("weedPollenRiskMin") val weedPollenRiskMin: List<String> = emptyList(),
    @SerialName("weedPollenRiskMax") val weedPollenRiskMax: List<String> = emptyList(),
    @SerialName("weedPollenRiskMean") val weedPollenRiskMean: List<String> = emptyList(),
    @SerialName("weedPollenIndexMin") val weedPollenIndexMin: List<Int> = emptyList(),
    @SerialName("weedPollenIndexMax") val weedPollenIndexMax: List<Int> = emptyList(),
    @SerialName("weedPollenIndexMean") val weedPollenIndexMean: List<Int> = emptyList(),
    // Species list
    @SerialName("pollenSpecies") val pollenSpecies: List<SpeciesEntryDto> = emptyList()
)
