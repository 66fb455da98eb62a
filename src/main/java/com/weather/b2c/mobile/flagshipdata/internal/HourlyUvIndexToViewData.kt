/*
 * Maps a weatherkit HourlyUvIndex to HourlySunburnViewData by delegating invoke to the matching
 * toDal overload.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlySunburnViewData
import com.weather.weatherkit.data.client.HourlyUvIndex

internal object HourlyUvIndexToViewData : (HourlyUvIndex) -> HourlySunburnViewData by HourlyUvIndex::toDal
