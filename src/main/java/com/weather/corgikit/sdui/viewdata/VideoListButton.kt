/*
 * Pairs a button label with an id, both non-null strings, for Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoListButton(
    val label: String,
    val id: String,
)
