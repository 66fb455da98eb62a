/*
 * Holds one forecast entry read from JSON by Moshi, mapping snake_case keys such as daypart_name
 * and fcst_valid_local onto camelCase properties through @Json names, and reading fcst_valid_local
 * as a DateISO8601.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * Moshi uses a generated adapter for this class rather than reflection; because every property is
 * nullable, a key that is missing or null becomes null instead of making parsing fail.
 */
@JsonClass(generateAdapter = true)
data class ForecastData(
    @Json(name = "class") val className: String?,
    val clds: Int?,
    @Json(name = "daypart_name") val daypartName: String?,
    val dow: String?,
    @Json(name = "expire_time_gmt") val expireTimeGmt: Int?,
    @Json(name = "fcst_valid_local") val fcstValidLocal: DateISO8601?,
    @Json(name = "fcst_valid") val fcstValid: Int?,
    @Json(name = "icon_code") val iconCode: Int?,
    @Json(name = "icon_extd") val iconExtd: Int?,
    @Json(name = "phrase_12char") val phrase12char: String?,
    @Json(name = "phrase_22char") val phrase22char: String?,
    @Json(name = "phrase_32char") val phrase32char: String?,
    val pop: Int?,
    @Json(name = "precip_type") val precipType: String?,
    val rh: Int?,
    @Json(name = "subphrase_pt1") val subphrasePt1: String?,
    @Json(name = "subphrase_pt2") val subphrasePt2: String?,
    @Json(name = "subphrase_pt3") val subphrasePt3: String?,
    val temp: Int?,
    @Json(name = "wdir_cardinal") val wdirCardinal: String?,
    val wdir: Int?,
    val wspd: Int?,
)
