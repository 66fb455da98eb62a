/*
 * Holds widget display properties that a Moshi-generated adapter decodes from JSON, with defaults
 * for most fields. It also reports whether the widget renders as web content.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key Timedrefresh maps to refreshTime, and fields with defaults may be absent from the
 * input.
 */
@JsonClass(generateAdapter = true)
data class Properties(
    @Json(name = "Timedrefresh") val refreshTime: String?,
    val insertBefore: Int = -1,
    val parameters: Map<String, String> = emptyMap(),
    val positionType: String?,
    var sessionsDelay: Int?,
    val maxHeight: Int? = null,
    // Render type: "web" (any case) marks a web-rendered widget
    val renderType: String? = null,
    val divId: String? = null,
    val gpId: String? = null,
    val webPageUrl: String? = null,
    val webPreload: Boolean? = null,
    val webBidEarly: Boolean? = null,
    val webBidEarlyMaxAgeMs: Int? = null,
    val webRequestOnReveal: Boolean? = null,
) {
    /**
     * A null renderType gives false, and "web" in any letter case gives true.
     */
    fun isWebRendered(): Boolean = renderType.equals(RENDER_TYPE_WEB, ignoreCase = true)

    companion object {
        const val RENDER_TYPE_WEB = "web"
    }
}
