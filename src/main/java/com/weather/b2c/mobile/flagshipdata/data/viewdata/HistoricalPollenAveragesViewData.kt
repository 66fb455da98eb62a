/*
 * Holds historical monthly pollen averages for total, tree, grass and ragweed pollen, with each
 * category's maximum and peak month and the start and end years, as a serializable WeatherData
 * value.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when keys are absent, and individual list
 * entries may also be null.
 */
@Serializable
data class HistoricalPollenAveragesViewData(
    val dataStartYear: String? = null,
    val dataEndYear: String? = null,
    val month: List<Int?>? = null,
    val monthName: List<String?>? = null,
    val totalPollenCountAvg: List<Double?>? = null,
    val totalPollenCountMax: Double? = null,
    val totalPollenPeakMonth: Int? = null,
    val treePollenCountAvg: List<Double?>? = null,
    val treePollenCountMax: Double? = null,
    val treePollenPeakMonth: Int? = null,
    val grassPollenCountAvg: List<Double?>? = null,
    val grassPollenCountMax: Double? = null,
    val grassPollenPeakMonth: Int? = null,
    val ragweedPollenCountAvg: List<Double?>? = null,
    val ragweedPollenCountMax: Double? = null,
    val ragweedPollenPeakMonth: Int? = null,
) : WeatherData
