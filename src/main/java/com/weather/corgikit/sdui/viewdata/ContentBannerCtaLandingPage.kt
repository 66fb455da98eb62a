/*
 * Landing page record decoded from JSON, where only id is required and the other five fields
 * default to null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ContentBannerCtaLandingPage(
    val id: String,
    val name: String? = null,
    val pathSegments: List<String>? = null,
    val slug: String? = null,
    val type: String? = null,
    val baseLink: String? = null
)
