/*
 * Supplies a fixed fallback RadarScope that is not full screen, uses a default animation
 * configuration, reports Instant.DISTANT_PAST as now and has no viewport.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.pangea.map.MapViewport
import kotlin.time.Instant

internal object NullRadarScope : RadarScope {
    /**
     * Built once so every read of overlayAnimation returns the same instance.
     */
    private val defaultOverlayAnimation = OverlayAnimationConfiguration()

    override val isFullScreen: Boolean = false

    override val overlayAnimation: OverlayAnimationConfiguration
        get() = defaultOverlayAnimation
    override val now: Instant
        get() = Instant.DISTANT_PAST
    override val viewport: MapViewport?
        get() = null
}
