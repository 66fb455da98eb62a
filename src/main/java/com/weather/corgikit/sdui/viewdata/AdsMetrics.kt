/*
 * Carries three required, non-null ad identifiers, each bound to an all-lowercase JSON key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsMetrics(
    @Json(name = "adconfigid") val adConfigId: String,
    @Json(name = "adzone") val adZone: String,
    @Json(name = "pagecode") val pageCode: String
)
