/*
 * Carries nullable best-time view data as serializable WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so absent fields still decode.
 */
@Serializable
data class BestTimesViewData(
    val window: List<BestTime?>? = null,
    val bestTimes: BestTimeWindow? = null,
    val recommend: Boolean? = null,
) : WeatherData
