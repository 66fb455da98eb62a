/*
 * Holds air quality data decoded from JSON by Moshi: category, index and color lists, pollutants
 * keyed by string, messages, and location and time fields.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses the defaults for absent keys; fields without defaults must be
 * present and non-null, or decoding fails.
 */
@JsonClass(generateAdapter = true)
data class Globalairquality(
    val airQualityCategory: List<String>,
    val latitude: Double = 0.0,
    val source: String = "",
    val airQualityCategoryIndex: List<Int>,
    val pollutants: Map<String, Pollutant>,
    val airQualityCategoryIndexColor: List<String>,
    val validTimeGmt: List<Long> = emptyList(),
    val primaryPollutant: List<String>,
    val messages: Messages,
    val disclaimer: String = "",
    val expireTimeGmt: Long = 0,
    val longitude: Double = 0.0,
    val airQualityIndex: List<Int>
)
