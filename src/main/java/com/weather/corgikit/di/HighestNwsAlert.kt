package com.weather.corgikit.di

import com.weather.corgikit.ui.impl.radar.data.RadarTapDataFetcher
import com.weather.weatherkit.data.client.Alerts
import org.koin.core.scope.Scope

/**
 * Resolves the highest current NWS alert over a coordinate via
 * [RadarTapDataFetcher.fetchNWSAlert]. Returns null when the lookup fails or
 * no alert is present.
 */
suspend fun Scope.highestNwsAlert(latitude: Double, longitude: Double): Alerts.Alert? =
    get<RadarTapDataFetcher>(RadarTapDataFetcher::class, null, null)
        .fetchNWSAlert(latitude, longitude)
        .getOrNull()
        ?.highestCurrentAlert
