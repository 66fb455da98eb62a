/*
 * Input handed to sduiViewModel: the node id plus optional nested string maps of view data.
 */
package com.weather.corgikit.sdui.rendernodes.golf

import com.weather.corgikit.viewmodel.SduiViewModelData

import kotlinx.collections.immutable.ImmutableMap

data class GolfDailyForecastViewModelData(
    override val id: String,
    val viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    ): SduiViewModelData
