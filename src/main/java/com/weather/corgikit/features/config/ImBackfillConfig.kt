/*
 * Serializable settings for the backfill ad slot; every field has a default, so keys absent from
 * decoded input take these values.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

@Serializable
data class ImBackfillConfig(
    val slotName: String = "weather.topfeed",
    val renderType: String? = null,
    val adUnit: String? = null,
    val nativeFallback: Boolean = true,
    val requestOnReveal: Boolean = false,
    val visibleSheetDp: Int = 44,
    val maxAdHeightDp: Int = 250,
)
