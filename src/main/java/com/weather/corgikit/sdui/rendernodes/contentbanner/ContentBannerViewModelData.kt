/*
 * Carries only the banner node's id as its SduiViewModelData.
 */
package com.weather.corgikit.sdui.rendernodes.contentbanner

import com.weather.corgikit.viewmodel.SduiViewModelData

data class ContentBannerViewModelData(
    override val id: String,
) : SduiViewModelData
