/*
 * Holds a vendor key and an impressions map, each defaulting to empty.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DVObj(
    val omidVendorKey: String = "",
    val renderedImpressions: Map<String, Any> = emptyMap()
)
