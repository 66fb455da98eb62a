/*
 * Maps a weatherkit GolfDaypartIndex to GolfDaypartIndexViewData by delegating invoke to the toDal
 * overload with this signature.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.GolfDaypartIndexViewData
import com.weather.weatherkit.data.client.GolfDaypartIndex

internal object GolfDaypartIndexToViewData : (GolfDaypartIndex) -> GolfDaypartIndexViewData by GolfDaypartIndex::toDal
