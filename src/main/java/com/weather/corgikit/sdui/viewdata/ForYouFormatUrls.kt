/*
 * Holds optional m3u8 and mp4 strings, each defaulting to null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouFormatUrls(
    val m3u8: String? = null,
    val mp4: String? = null,
)
