/*
 * Holds three optional string lists, v1 to v3, each defaulting to null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouIabTags(
    val v1: List<String>? = null,
    val v2: List<String>? = null,
    val v3: List<String>? = null,
)
