/*
 * Carries the UILook that BreakdownViewModel turns into its UI snapshot, plus the id that
 * SduiViewModelData requires.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.sdui.rendernodes.breathing.views.UILook
import com.weather.corgikit.viewmodel.SduiViewModelData

data class BreakdownViewModelData(
    val uiLook: UILook,
    override val id: String,
) : SduiViewModelData
