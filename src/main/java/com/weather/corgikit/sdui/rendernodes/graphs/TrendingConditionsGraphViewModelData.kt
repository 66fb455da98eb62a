/*
 * Pairs the SduiViewModelData id with supported view data names, empty by default.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.viewmodel.SduiViewModelData

data class TrendingConditionsGraphViewModelData(
    override val id: String,
    val supportedViewData: List<String> = emptyList()
) : SduiViewModelData
