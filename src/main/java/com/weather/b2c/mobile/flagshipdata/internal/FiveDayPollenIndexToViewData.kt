/*
 * Maps a weatherkit FiveDayPollenIndex to FiveDayPollenIndexViewData; invoke delegates to the
 * toDal overload matching this signature.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayPollenIndexViewData
import com.weather.weatherkit.data.client.FiveDayPollenIndex

internal object FiveDayPollenIndexToViewData : (FiveDayPollenIndex) -> FiveDayPollenIndexViewData by FiveDayPollenIndex::toDal
