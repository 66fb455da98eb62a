/*
 * Holds the header's render state: id, optional slot name, an optional government-alert tap
 * action, and mutable background color, background image and text mode, which defaults to
 * DayNightTextMode().
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.helios.utils.DayNightTextMode

data class CurrentConditionsHeaderViewModelData(
    override val id: String,
    var backgroundColor: String,
    var backgroundImageUrl: String? = null,
    val onGovernmentAlertTap: Action? = null,
    val slotName: String? = null,
    var textMode: DayNightTextMode = DayNightTextMode()
) : SduiViewModelData
