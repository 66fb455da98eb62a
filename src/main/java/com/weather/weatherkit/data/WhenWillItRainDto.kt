/*
 * Describes the JSON shape of a forecast record with phrase and precipitation-time fields, so that
 * kotlinx.serialization can decode it into one immutable value that is kept internal to this
 * module.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WhenWillItRainDto(
    @SerialName("class") val clazz: String? = null,
    @SerialName("expire_time_gmt") val expireTimeGmt: Long? = null,
    @SerialName("fcst_valid") val fcstValid: Long? = null,
    @SerialName("fcst_valid_local") val fcstValidLocal: String? = null,
    @SerialName("overall_type") val overallType: Int? = null,
    val phrase: String? = null,
    @SerialName("terse_phrase") val tersePhrase: String? = null,
    @SerialName("phrase_template") val phraseTemplate: String? = null,
    @SerialName("terse_phrase_template") val tersePhraseTemplate: String? = null,
    @SerialName("precip_day") val precipDay: String? = null,
    @SerialName("precip_time_24hr") val precipTime24hr: String? = null,
    @SerialName("precip_time_12hr") val precipTime12hr: String? = null,
    @SerialName("precip_time_iso") val precipTimeIso: String? = null,
    @SerialName("time_zone_abbrv") val timeZoneAbbrv: String? = null
)
