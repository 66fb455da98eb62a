/*
 * Turns the radar settings flow into two narrowed streams, one for animation speed and one for
 * autoplay.
 */
package com.weather.corgikit.maps.timeline

import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.RadarSettingsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal fun RadarSettingsViewModel.animationSpeedChanged(): Flow<RadarAnimationSpeed> {
    // distinctUntilChanged drops repeats, so edits to other settings emit nothing here.
    return settingsFlow.map { it.animationSpeed }.distinctUntilChanged()
}

internal fun RadarSettingsViewModel.autoPlayChanged():Flow<Boolean> {
    return settingsFlow.map { it.autoplay }.distinctUntilChanged()
}
