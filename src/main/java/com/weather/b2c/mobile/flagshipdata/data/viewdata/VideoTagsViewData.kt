/*
 * Holds a video's tag groups for kotlinx serialization; each group defaults to null, so input
 * missing it still decodes.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Geo, storm and entitlements stay untyped JsonElement lists, and any list entry may itself be
 * null.
 */
@Serializable
data class VideoTagsViewData(
    val iab: VideoIabTagsViewData? = null,
    val geo: List<JsonElement?>? = null,
    val storm: List<JsonElement?>? = null,
    val keyword: List<String?>? = null,
    val entitlements: List<JsonElement?>? = null,
    val locations: VideoTagLocationsViewData? = null
)
