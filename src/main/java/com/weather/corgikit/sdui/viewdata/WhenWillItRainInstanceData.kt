/*
 * Describes one forecast entry read from JSON, mapping snake_case names such as expire_time_gmt to
 * camelCase properties through Json annotations. Every property is nullable, so an absent or null
 * field reads as null. Times come both as Long values and as DateISO8601 values.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * The JSON field "class" maps to clazz because class is a reserved word in Kotlin.
 */
@JsonClass(generateAdapter = true)
data class WhenWillItRainInstanceData(
    @Json(name = "class") val clazz: String?,
    @Json(name = "expire_time_gmt") val expireTimeGmt: Long?,
    @Json(name = "fcst_valid") val fcstValid: Long?,
    @Json(name = "fcst_valid_local") val fcstValidLocal: DateISO8601?,
    @Json(name = "overall_type") val overallType: Int?,
    val phrase: String?,
    @Json(name = "terse_phrase") val tersePhrase: String?,
    @Json(name = "phrase_template") val phraseTemplate: String?,
    @Json(name = "terse_phrase_template") val tersePhraseTemplate: String?,
    @Json(name = "precip_day") val precipDay: String?,
    @Json(name = "precip_time_24hr") val precipTime24hr: String?,
    @Json(name = "precip_time_12hr") val precipTime12hr: String?,
    @Json(name = "precip_time_iso") val precipTimeIso: DateISO8601?,
    @Json(name = "time_zone_abbrv") val timeZoneAbbrv: String?,
)
