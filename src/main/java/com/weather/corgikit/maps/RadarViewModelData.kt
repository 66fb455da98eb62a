package com.weather.corgikit.maps

import com.weather.corgikit.maps.config.RadarFeatureLocks
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * SDUI view-model data for the radar-map surface.
 */
data class RadarViewModelData(
    override val id: String,
    val locks: RadarFeatureLocks,
    /** Action for a tap on the government alert, if any. */
    val onGovernmentAlertTap: Action? = null,
) : SduiViewModelData
