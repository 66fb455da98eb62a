/*
 * Radar state shared with map composables, which read it and never change it.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.pangea.map.MapViewport
import kotlin.time.Instant

interface RadarScope {
    val now: Instant
    val overlayAnimation: OverlayAnimationConfiguration
    val viewport: MapViewport?
    val isFullScreen: Boolean
}
