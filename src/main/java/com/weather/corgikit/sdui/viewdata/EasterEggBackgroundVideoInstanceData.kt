/*
 * Carries the URL of the background video, read from "video_url", which may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EasterEggBackgroundVideoInstanceData(@Json(name = "video_url") val videoUrl: String?)
