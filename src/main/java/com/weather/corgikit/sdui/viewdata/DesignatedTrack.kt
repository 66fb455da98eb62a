/*
 * Holds latitude and longitude lists, where either list and any element may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DesignatedTrack(
    val latitude: List<Double?>?,
    val longitude: List<Double?>?,
)
