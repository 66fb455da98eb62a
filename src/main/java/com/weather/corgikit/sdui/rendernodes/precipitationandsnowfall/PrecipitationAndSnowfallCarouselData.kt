/*
 * Carries the view-model data for the precipitation and snowfall carousel: its id, an optional
 * tooltip and a phone flag.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall

import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import com.weather.corgikit.viewmodel.SduiViewModelData

data class PrecipitationAndSnowfallCarouselData(
    override val id: String,
    val tooltip: TooltipInfo?,
    val isPhone: Boolean
) : SduiViewModelData
