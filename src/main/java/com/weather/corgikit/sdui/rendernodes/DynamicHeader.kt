/*
 * Holds the header fields of a server-driven layout; every property is nullable.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicHeader(
    val title: String?,
    val backgroundColor: String?,
    val backgroundImage: String?,
    val backgroundImageUrl: String?,
    val slotName: String?
)
