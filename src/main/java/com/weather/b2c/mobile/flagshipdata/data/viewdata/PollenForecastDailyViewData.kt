package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Daily pollen forecast data in columnar list format.
 * Each field contains a list where index corresponds to time period.
 */
@Serializable
data class PollenForecastDailyViewData(
    val validTimeUtc: List<Long?>? = null,
    val validTimeLocal: List<String?>? = null,
    val dayOfWeek: List<String?>? = null,

    // Total pollen (daily min/max/mean)
    val totalPollenCountMin: List<Double?>? = null,
    val totalPollenCountMax: List<Double?>? = null,
    val totalPollenCountMean: List<Double?>? = null,
    val totalPollenRiskMin: List<String?>? = null,
    val totalPollenRiskMax: List<String?>? = null,
    val totalPollenRiskMean: List<String?>? = null,
    val totalPollenIndexMin: List<Int?>? = null,
    val totalPollenIndexMax: List<Int?>? = null,
    val totalPollenIndexMean: List<Int?>? = null,

    // Grass pollen
    val grassPollenCountMin: List<Double?>? = null,
    val grassPollenCountMax: List<Double?>? = null,
    val grassPollenCountMean: List<Double?>? = null,
    val grassPollenRiskMin: List<String?>? = null,
    val grassPollenRiskMax: List<String?>? = null,
    val grassPollenRiskMean: List<String?>? = null,
    val grassPollenIndexMin: List<Int?>? = null,
    val grassPollenIndexMax: List<Int?>? = null,
    val grassPollenIndexMean: List<Int?>? = null,

    // Tree pollen
    val treePollenCountMin: List<Double?>? = null,
    val treePollenCountMax: List<Double?>? = null,
    val treePollenCountMean: List<Double?>? = null,
    val treePollenRiskMin: List<String?>? = null,
    val treePollenRiskMax: List<String?>? = null,
    val treePollenRiskMean: List<String?>? = null,
    val treePollenIndexMin: List<Int?>? = null,
    val treePollenIndexMax: List<Int?>? = null,
    val treePollenIndexMean: List<Int?>? = null,

    // Weed pollen
    val weedPollenCountMin: List<Double?>? = null,
    val weedPollenCountMax: List<Double?>? = null,
    val weedPollenCountMean: List<Double?>? = null,
    val weedPollenRiskMin: List<String?>? = null,
    val weedPollenRiskMax: List<String?>? = null,
    val weedPollenRiskMean: List<String?>? = null,
    val weedPollenIndexMin: List<Int?>? = null,
    val weedPollenIndexMax: List<Int?>? = null,
    val weedPollenIndexMean: List<Int?>? = null,

    // Species details
    val pollenSpecies: List<DailyPollenSpeciesEntry?>? = null
) : WeatherData
