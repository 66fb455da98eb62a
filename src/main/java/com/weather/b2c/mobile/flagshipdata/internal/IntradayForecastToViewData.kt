/*
 * Maps a weatherkit IntradayForecast to FifteenDayIntradayForcastViewData; invoke forwards to the
 * toDal overload that this function type selects.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayIntradayForcastViewData
import com.weather.weatherkit.data.client.IntradayForecast

internal object IntradayForecastToViewData : (IntradayForecast) -> FifteenDayIntradayForcastViewData by IntradayForecast::toDal
