/*
 * JSON-decodable pair of a required id and an optional dmaCode that defaults to null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ContentBannerDmaTargeting(
    val dmaCode: String? = null,
    val id: String
)
