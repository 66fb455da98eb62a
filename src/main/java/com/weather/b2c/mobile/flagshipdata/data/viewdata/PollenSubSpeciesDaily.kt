package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Pollen data type viewData
 */
@Serializable
data class PollenSubSpeciesDaily(
    val name: String? = null,
    val countMin: List<Double?>? = null,
    val countMax: List<Double?>? = null,
    val countMean: List<Double?>? = null,
    val riskMin: List<String?>? = null,
    val riskMax: List<String?>? = null,
    val riskMean: List<String?>? = null,
    val indexMin: List<Int?>? = null,
    val indexMax: List<Int?>? = null,
    val indexMean: List<Int?>? = null,
)
