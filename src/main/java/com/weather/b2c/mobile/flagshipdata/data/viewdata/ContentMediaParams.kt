/*
 * Bundles content media settings as optional strings for kotlinx serialization.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Every field, even startIndex and length, is a String defaulting to null, so missing keys decode
 * as null.
 */
@Serializable
data class ContentMediaParams(
    val language: String? = null,
    val assetId: String? = null,
    val state: String? = null,
    val startIndex: String? = null,
    val length: String? = null,
    val customColorPalette: String? = null,
)
