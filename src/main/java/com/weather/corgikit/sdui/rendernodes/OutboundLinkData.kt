/*
 * Holds an outbound link's icon URL, title and target URL.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OutboundLinkData(
    val iconUrl: String,
    val title: String,
    val url: String,
)
