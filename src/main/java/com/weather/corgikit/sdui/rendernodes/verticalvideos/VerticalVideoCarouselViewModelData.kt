/*
 * Input of VerticalVideoCarouselViewModel: the module id and how many videos to show at most
 * (null shows every video of the list).
 */
package com.weather.corgikit.sdui.rendernodes.verticalvideos

import com.weather.corgikit.viewmodel.SduiViewModelData

data class VerticalVideoCarouselViewModelData(
    override val id: String,
    val videoNumberLimit: Int?,
) : SduiViewModelData
