/*
 * Holds storm direction, cardinal direction and speed, each optional and mapped from snake_case
 * JSON names.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Heading(
    @Json(name = "storm_dir")
    val stormDir: String?,
    @Json(name = "storm_dir_cardinal")
    val stormDirCardinal: String?,
    @Json(name = "storm_spd")
    val stormSpd: Long?,
)
