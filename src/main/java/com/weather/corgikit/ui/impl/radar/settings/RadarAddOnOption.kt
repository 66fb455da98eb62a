/*
 * Pairs a configured add-on layer with whether it is selected and with its lock state.
 */
package com.weather.corgikit.ui.impl.radar.settings

import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.ui.impl.radar.premium.RadarLockState

data class RadarAddOnOption(
    val addOn: AddOnLayerConfiguration,
    val selected: Boolean,
    val lockState: RadarLockState,
)
