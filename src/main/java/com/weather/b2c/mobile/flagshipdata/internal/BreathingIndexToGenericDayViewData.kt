/*
 * Maps a BreathingIndex to GenericDayBreathingIndexViewData; the constructor's days value is
 * captured and passed to toGenericDayDal on every call.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.GenericDayBreathingIndexViewData
import com.weather.weatherkit.data.client.BreathingIndex

internal class BreathingIndexToGenericDayViewData(private val days: Int) : (BreathingIndex) -> GenericDayBreathingIndexViewData by { it.toGenericDayDal(days) }
