/*
 * Groups optional tag data: an IAB tag object, string lists for geo, storm, keyword and
 * entitlements, and a locations object. All default to null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouTags(
    val iab: ForYouIabTags? = null,
    val geo: List<String>? = null,
    val storm: List<String>? = null,
    val keyword: List<String>? = null,
    val entitlements: List<String>? = null,
    val locations: ForYouLocations? = null
)
