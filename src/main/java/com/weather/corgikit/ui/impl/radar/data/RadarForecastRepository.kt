/*
 * Declares streams of radar observations and forecast state, and builds a key from the viewed
 * location.
 */
package com.weather.corgikit.ui.impl.radar.data

import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.corgikit.context.AppState
import com.weather.corgikit.ui.impl.UiState
import kotlinx.coroutines.flow.Flow

interface RadarForecastRepository {
    fun currentObservations(): Flow<UiState<CurrentObservations>>
    fun forecast(): Flow<RadarForecast>
}

/**
 * Returns null when no location is viewed or the location has no coordinates.
 */
internal fun AppState.radarForecastKey(): RadarForecastKey? =
    viewedLocation?.latLng?.let { RadarForecastKey(it, deviceLanguage, upsxUnitsPreference) }
