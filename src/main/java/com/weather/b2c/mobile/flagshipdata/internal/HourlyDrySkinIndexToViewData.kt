/*
 * Maps a weatherkit HourlyDrySkinIndex to HourlyDrySkinViewData; invoke forwards to the toDal
 * overload that this signature selects.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyDrySkinViewData
import com.weather.weatherkit.data.client.HourlyDrySkinIndex

internal object HourlyDrySkinIndexToViewData : (HourlyDrySkinIndex) -> HourlyDrySkinViewData by HourlyDrySkinIndex::toDal
