/*
 * Carries optional video list buttons, categories and selected-list names as WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so JSON missing any key still decodes.
 */
@Serializable
data class VideoContentViewData(
    val defaultSelectedList: String? = null,
    val initialDisplayList: String? = null,
    val listForButtons: List<VideoListButtonViewData?>? = null,
    val videoList: List<VideoCategoryViewData?>? = null
) : WeatherData
