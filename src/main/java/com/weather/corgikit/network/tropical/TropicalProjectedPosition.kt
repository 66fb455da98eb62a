/*
 * Holds one projected storm position's forecast time string, time zone code and zone abbreviation.
 * It maps snake_case JSON keys onto three nullable properties that default to null.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TropicalProjectedPosition(
    @param:Json(name = "fcst_dt_tm")
    val fcstDtTm: String? = null,
    @param:Json(name = "fcst_dt_tm_tz_cd")
    val fcstDtTmTzCd: String? = null,
    @param:Json(name = "fcst_dt_tm_tz_abbrv")
    val fcstDtTmTzAbbrv: String? = null,
)
