/*
 * Maps a weatherkit BreathingIndex to FiveDayBreathingIndexViewData by forwarding to toFiveDayDal
 * rather than to a toDal overload.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayBreathingIndexViewData
import com.weather.weatherkit.data.client.BreathingIndex

internal object BreathingIndexToFiveDayViewData : (BreathingIndex) -> FiveDayBreathingIndexViewData by BreathingIndex::toFiveDayDal
