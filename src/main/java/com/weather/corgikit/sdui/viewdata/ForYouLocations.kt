/*
 * Holds optional lists of region and state names; both default to null when absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouLocations(
    val regions: List<String>? = null,
    val states: List<String>? = null
)
