/*
 * Holds one daily pollen forecast as parallel lists, where each list carries one metric and its
 * positions line up with the day lists validTimeUtc, validTimeLocal and dayOfWeek. Total, grass,
 * tree and weed pollen each get a count, risk and index, and each of those has a min, max and
 * mean.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

@Serializable
data class PollenForecastDailyDto(
    val validTimeUtc: List<Long>,
    val validTimeLocal: List<String>,
    val dayOfWeek: List<String>,
    val totalPollenCountMin: List<Double>,
    val totalPollenCountMax: List<Double>,
    val totalPollenCountMean: List<Double>,
    val totalPollenRiskMin: List<String>,
    val totalPollenRiskMax: List<String>,
    val totalPollenRiskMean: List<String>,
    val totalPollenIndexMin: List<Int>,
    val totalPollenIndexMax: List<Int>,
    val totalPollenIndexMean: List<Int>,
    val grassPollenCountMin: List<Double>,
    val grassPollenCountMax: List<Double>,
    val grassPollenCountMean: List<Double>,
    val grassPollenRiskMin: List<String>,
    val grassPollenRiskMax: List<String>,
    val grassPollenRiskMean: List<String>,
    val grassPollenIndexMin: List<Int>,
    val grassPollenIndexMax: List<Int>,
    val grassPollenIndexMean: List<Int>,
    val treePollenCountMin: List<Double>,
    val treePollenCountMax: List<Double>,
    val treePollenCountMean: List<Double>,
    val treePollenRiskMin: List<String>,
    val treePollenRiskMax: List<String>,
    val treePollenRiskMean: List<String>,
    val treePollenIndexMin: List<Int>,
    val treePollenIndexMax: List<Int>,
    val treePollenIndexMean: List<Int>,
    val weedPollenCountMin: List<Double>,
    val weedPollenCountMax: List<Double>,
    val weedPollenCountMean: List<Double>,
    val weedPollenRiskMin: List<String>,
    val weedPollenRiskMax: List<String>,
    val weedPollenRiskMean: List<String>,
    val weedPollenIndexMin: List<Int>,
    val weedPollenIndexMax: List<Int>,
    val weedPollenIndexMean: List<Int>,
    val pollenSpecies: List<SpeciesEntryDto>,
)
