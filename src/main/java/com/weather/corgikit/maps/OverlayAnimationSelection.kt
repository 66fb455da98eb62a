/*
 * Bundles an overlay animation configuration with an optional feature lock, which defaults to
 * null.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.maps.config.FeatureLock
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration

data class OverlayAnimationSelection(
    val animation: OverlayAnimationConfiguration,
    val lock: FeatureLock? = null,
)
