/*
 * Holds an SduiViewModelData id together with an optional initially selected index and an optional
 * selected trip id.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.viewmodel.SduiViewModelData

data class TravelHubDynamicLayoutViewModelData(
    override val id: String,
    val initiallySelected: Int?,
    val selectedTripId: String?,
) : SduiViewModelData
