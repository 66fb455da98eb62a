/*
 * Serializable data holding three optional strings.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is absent.
 */
@Serializable
data class VideoListButtonViewData(
    val label: String? = null,
    val cmqsId: String? = null,
    val id: String? = null
)
