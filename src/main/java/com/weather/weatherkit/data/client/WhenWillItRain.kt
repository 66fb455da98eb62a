/*
 * Holds one forecast record as an immutable data class implementing WeatherClientData, with
 * equals, hashCode, copy and toString generated from all fourteen fields.
 */
package com.weather.weatherkit.data.client

data class WhenWillItRain(
    val overallType: Int,
    val clazz: String? = null,
    val expireTimeGmt: Long? = null,
    val fcstValid: Long? = null,
    val fcstValidLocal: String? = null,
    val phrase: String? = null,
    val tersePhrase: String? = null,
    val phraseTemplate: String? = null,
    val tersePhraseTemplate: String? = null,
    val timeZoneAbbrv: String? = null,
    val precipDay: String? = null,
    val precipTime24hr: String? = null,
    val precipTime12hr: String? = null,
    val precipTimeIso: String? = null,
) : WeatherClientData
