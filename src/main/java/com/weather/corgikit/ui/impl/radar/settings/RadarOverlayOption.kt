/*
 * Pairs a configured overlay with its lock state; unlike add-ons, it carries no selected flag.
 */
package com.weather.corgikit.ui.impl.radar.settings

import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.ui.impl.radar.premium.RadarLockState

data class RadarOverlayOption(
    val overlay: OverlayConfiguration,
    val lockState: RadarLockState,
)
