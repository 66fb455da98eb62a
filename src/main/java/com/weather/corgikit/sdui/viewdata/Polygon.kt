/*
 * Holds a latitude and longitude as integers, either of which may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Polygon(
    val latitude: Int?,
    val longitude: Int?
)
