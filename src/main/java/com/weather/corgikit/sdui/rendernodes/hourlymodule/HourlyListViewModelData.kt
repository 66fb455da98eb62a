/*
 * Holds the inputs an hourly list view model is built from: ad slots, the time formatter, optional
 * extra SDUI modules, supported view data names, and whether the fifteen-minute forecast shows.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.util.datetime.TimeFormatProvider
import kotlinx.collections.immutable.ImmutableList

data class HourlyListViewModelData(
    override val id: String,
    val adSlots: List<AdSlot>,
    val timeFormatProvider: TimeFormatProvider,
    val additionalModules: ImmutableList<SduiNodeDefinition>?,
    val supportedViewData: List<String> = emptyList(),
    val showFifteenMinuteForecast: Boolean = false
) : SduiViewModelData
