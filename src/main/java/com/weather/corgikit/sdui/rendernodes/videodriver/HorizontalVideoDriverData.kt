/*
 * Carries a horizontal video driver's SDUI view-model data, with the id required by
 * SduiViewModelData.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Only the video list id override and title may be null; both page keys are required.
 */
data class HorizontalVideoDriverData(
    override val id: String,
    val videoListIdOverride: String?,
    val title: String?,
    val videoPageKey: String,
    val articlePageKey: String
): SduiViewModelData
