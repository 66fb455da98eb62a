/*
 * Serializable holder for an optional asset count and device language.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be omitted.
 */
@Serializable
data class VideoSnapshotParams(
    val maxAssets: Int? = null,
    val deviceLanguage: String? = null
)
