/*
 * Holds an hourly pollen forecast as nullable lists of times, counts, risks and indices for total,
 * grass, tree and weed pollen, serializable with kotlinx.serialization as WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so a missing key decodes to null; list entries may also be
 * null, and pollenSpecies stays untyped JsonElement.
 */
@Serializable
data class PollenForecastHourlyViewData(
    val validTimeUtc: List<Long?>? = null,
    val validTimeLocal: List<String?>? = null,
    val totalPollenCount: List<Double?>?= null,
    val totalPollenRisk: List<String?>? = null,
    val totalPollenIndex: List<Int?>? = null,
    val grassPollenCount: List<Double?>?= null,
    val grassPollenRisk: List<String?>? = null,
    val grassPollenIndex: List<Int?>? = null,
    val treePollenCount: List<Double?>?= null,
    val treePollenRisk: List<String?>? = null,
    val treePollenIndex: List<Int?>? = null,
    val weedPollenCount: List<Double?>?= null,
    val weedPollenRisk: List<String?>? = null,
    val weedPollenIndex: List<Int?>? = null,
    val pollenSpecies: List<JsonElement?>? = null,
) : WeatherData
