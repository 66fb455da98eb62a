/*
 * Holds one track position's advisory time fields as optional strings, each read from a snake_case
 * JSON key.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TropicalTrackPosition(
    @Json(name = "adv_dt_tm")
    val advDtTm: String? = null,
    /**
     * Advisory timestamp timezone
     */
    @Json(name = "adv_dt_tm_tz_cd")
    val advDtTmTzCd: String? = null,
    @Json(name = "adv_dt_tm_tz_abbrv")
    val advDtTmTzAbbrv: String? = null
)
