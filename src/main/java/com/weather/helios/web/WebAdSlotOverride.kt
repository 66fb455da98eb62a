/*
 * Holds settings for one named web ad slot, read from JSON; all fields but slotName and parameters
 * are nullable and default to null.
 */
package com.weather.helios.web

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses these defaults for absent JSON keys.
 */
@JsonClass(generateAdapter = true)
public data class WebAdSlotOverride(
    public val slotName: String = "",
    public val adUnit: String? = null,
    public val divId: String? = null,
    public val parameters: Map<String, String> = emptyMap(),
    public val webPageUrl: String? = null,
    public val maxHeight: Int? = null,
    public val gpid: String? = null,
    public val webPreload: Boolean? = null,
    public val webBidEarly: Boolean? = null,
    public val webBidEarlyMaxAgeMs: Int? = null,
    public val webRequestOnReveal: Boolean? = null,
)
