/*
 * Weather view data holding an optional background video URL string.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads the JSON key video_url, and an absent key leaves it null.
 */
@Serializable
data class EasterEggBackgroundVideoViewData(
    @SerialName("video_url")
    val videoUrl: String? = null,
) : WeatherData
