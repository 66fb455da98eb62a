/*
 * Carries smart-content parameters as a kotlinx-serializable value; every field defaults to null,
 * so any key missing from the JSON decodes to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Labels stay raw JsonElement values, so entries of any JSON shape, including null, pass through
 * undecoded.
 */
@Serializable
data class SmartContentParams(
    val labels: List<JsonElement?>? = null,
    val assetIdBreakingLocal: String? = null,
    val assetIdPremium: String? = null,
    val assetIdTrending: String? = null,
    val assetIdBreakingNational: String? = null,
    val language: String? = null,
    val limitBreaking: Int? = null,
    val limitLocal: Int? = null,
    val limitPremium: Int? = null,
    val limitTrending: Int? = null,
    val limitBreakingNational: Int? = null,
    val limitRecommended: Int? = null,
    val minAmount: Int? = null,
    val contentType: String? = null
)
