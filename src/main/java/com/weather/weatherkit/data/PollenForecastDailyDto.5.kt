package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

// Daily pollen forecast lists for total, grass, tree and weed pollen, plus the list of species entries.
@Serializable
class PollenForecastDailyDto(
    private val validTimeUtc: List<Long> = emptyList(),
    private val validTimeLocal: List<String> = emptyList(),
    private val dayOfWeek: List<String> = emptyList(),

    private val totalPollenCountMin: List<Double> = emptyList(),
    private val totalPollenCountMax: List<Double> = emptyList(),
    private val totalPollenCountMean: List<Double> = emptyList(),
    private val totalPollenRiskMin: List<String> = emptyList(),
    private val totalPollenRiskMax: List<String> = emptyList(),
    private val totalPollenRiskMean: List<String> = emptyList(),
    private val totalPollenIndexMin: List<Int> = emptyList(),
    private val totalPollenIndexMax: List<Int> = emptyList(),
    private val totalPollenIndexMean: List<Int> = emptyList(),

    private val grassPollenCountMin: List<Double> = emptyList(),
    private val grassPollenCountMax: List<Double> = emptyList(),
    private val grassPollenCountMean: List<Double> = emptyList(),
    private val grassPollenRiskMin: List<String> = emptyList(),
    private val grassPollenRiskMax: List<String> = emptyList(),
    private val grassPollenRiskMean: List<String> = emptyList(),
    private val grassPollenIndexMin: List<Int> = emptyList(),
    private val grassPollenIndexMax: List<Int> = emptyList(),
    private val grassPollenIndexMean: List<Int> = emptyList(),

    private val treePollenCountMin: List<Double> = emptyList(),
    private val treePollenCountMax: List<Double> = emptyList(),
    private val treePollenCountMean: List<Double> = emptyList(),
    private val treePollenRiskMin: List<String> = emptyList(),
    private val treePollenRiskMax: List<String> = emptyList(),
    private val treePollenRiskMean: List<String> = emptyList(),
    private val treePollenIndexMin: List<Int> = emptyList(),
    private val treePollenIndexMax: List<Int> = emptyList(),
    private val treePollenIndexMean: List<Int> = emptyList(),

    private val weedPollenCountMin: List<Double> = emptyList(),
    private val weedPollenCountMax: List<Double> = emptyList(),
    private val weedPollenCountMean: List<Double> = emptyList(),
    private val weedPollenRiskMin: List<String> = emptyList(),
    private val weedPollenRiskMax: List<String> = emptyList(),
    private val weedPollenRiskMean: List<String> = emptyList(),
    private val weedPollenIndexMin: List<Int> = emptyList(),
    private val weedPollenIndexMax: List<Int> = emptyList(),
    private val weedPollenIndexMean: List<Int> = emptyList(),

    private val pollenSpecies: List<SpeciesEntryDto> = emptyList(),
)
