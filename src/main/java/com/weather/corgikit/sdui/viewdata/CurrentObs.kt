/*
 * Holds an optional storm advisory that JSON carries under the key advisoryinfo.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CurrentObs(
    @Json(name = "advisoryinfo") val stormAdvisoryInfo: StormAdvisoryInfo?,
)
