/*
 * Maps weatherkit HistoricalPollenAverages to HistoricalPollenAveragesViewData; invoke is
 * delegated to the toDal overload chosen by the declared function type.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalPollenAveragesViewData
import com.weather.weatherkit.data.client.HistoricalPollenAverages

internal object HistoricalPollenAveragesToViewData : (HistoricalPollenAverages) -> HistoricalPollenAveragesViewData by HistoricalPollenAverages::toDal
