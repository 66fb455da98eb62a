/*
 * Maps a weatherkit DrySkinIndex to FifteenDayDrySkinViewData by delegating invoke to the matching
 * toDal overload.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDrySkinViewData
import com.weather.weatherkit.data.client.DrySkinIndex

internal object DrySkinIndexToViewData : (DrySkinIndex) -> FifteenDayDrySkinViewData by DrySkinIndex::toDal
