/*
 * Storm advisory data mapped from snake_case JSON keys; missing keys leave the nullable fields
 * null, and the final-advisory flag falls back to false.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class StormAdvisoryInfo(
    @Json(name = "storm_key") val stormKey: String?,
    @Json(name = "storm_id") val stormId: String?,
    @Json(name = "storm_number") val stormNumber: String?,

    @Json(name = "storm_name") val stormName: String?,
    @Json(name = "currentposition") val stormCurrentPosition: StormCurrentPosition?,
    @Json(name = "adv_dt_tm") val advisoryTime: DateISO8601? = null,

    @Json(name = "final_advisory") val finalAdvisory: Boolean = false
)
