/*
 * Maps a weatherkit CognitiveHealthForecast to FiveDayCognitiveHealthForecastViewData; invoke
 * forwards to the toDal overload that matches this function type exactly.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayCognitiveHealthForecastViewData
import com.weather.weatherkit.data.client.CognitiveHealthForecast

internal object CognitiveHealthForecastToViewData : (CognitiveHealthForecast) -> FiveDayCognitiveHealthForecastViewData by CognitiveHealthForecast::toDal
