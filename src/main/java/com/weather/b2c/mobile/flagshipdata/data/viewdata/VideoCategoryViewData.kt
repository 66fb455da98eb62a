/*
 * Holds a video category: an optional list id and nullable video entries.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent fields decode without error.
 */
@Serializable
data class VideoCategoryViewData(
    val listId: String? = null,
    val videos: List<VideoViewData?>? = null,
)
