/*
 * Describes the JSON shape of an intraday forecast response for kotlinx.serialization: an outer
 * object holds optional metadata and a list of per-period forecast entries.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Metadata stays an untyped JsonElement, so any JSON value decodes without a schema. A missing
 * forecasts key yields an empty list, not null.
 */
@Serializable
internal data class IntradayForecastDto(
    val metadata: JsonElement? = null,
    val forecasts: List<IntradayDto> = emptyList()
) {
    /**
     * Every field is nullable with a null default, so an entry that lacks any key still decodes.
     * SerialName maps the snake_case keys, and the key class becomes clazz because class is
     * reserved in Kotlin.
     */
    @Serializable
    data class IntradayDto(
        @SerialName("class") val clazz: String? = null,
        val clds: Int? = null,
        @SerialName("daypart_name") val daypartName: String? = null,
        val dow: String? = null,
        @SerialName("expire_time_gmt") val expireTimeGmt: Long? = null,
        @SerialName("fcst_valid_local") val fcstValidLocal: String? = null,
        @SerialName("fcst_valid") val fcstValid: Long? = null,
        @SerialName("icon_code") val iconCode: Int? = null,
        @SerialName("icon_extd") val iconExtd: Int? = null,
        @SerialName("phrase_12char") val phrase12char: String? = null,
        @SerialName("phrase_22char") val phrase22char: String? = null,
        @SerialName("phrase_32char") val phrase32char: String? = null,
        val pop: Int? = null,
        @SerialName("precip_type") val precipType: String? = null,
        @SerialName("qualifier_code") val qualifierCode: String? = null,
        val qualifier: String? = null,
        val rh: Int? = null,
        @SerialName("subphrase_pt1") val subphrasePt1: String? = null,
        @SerialName("subphrase_pt2") val subphrasePt2: String? = null,
        @SerialName("subphrase_pt3") val subphrasePt3: String? = null,
        val temp: Int? = null,
        @SerialName("wdir_cardinal") val wdirCardinal: String? = null,
        val wdir: Int? = null,
        val wspd: Int? = null
    )
}
