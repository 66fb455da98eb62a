package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Selector for appStateRepository.flow, so updateTimeZone receives only the viewed location, which
 * may be null.
 */
private fun viewedLocationOf(appState: AppState): AppState.Location? = appState.viewedLocation

// observeViewedLocation() listens on changes of the viewed location, and updates the time zone.
internal suspend fun SunMoonGraphViewModel.observeViewedLocation() =
    appStateRepository.flow(::viewedLocationOf)
        .collectLatest { updateTimeZone(it) }
