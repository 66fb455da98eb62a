package com.weather.corgikit.maps

import com.weather.corgikit.maps.config.OverlayConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

// Passes an overlay on only when its ID differs from the previous one.
fun Flow<OverlayConfiguration>.distinctOverlaysById(): Flow<OverlayConfiguration> =
    distinctUntilChanged { old, new -> old?.id == new?.id }

/**
 * Navigation always applies the default zoom; otherwise only the first overlay application does.
 */
fun shouldApplyOverlayDefaultZoom(
    fromNavigation: Boolean,
    isFirstOverlayApplication: Boolean,
): Boolean = fromNavigation || isFirstOverlayApplication
