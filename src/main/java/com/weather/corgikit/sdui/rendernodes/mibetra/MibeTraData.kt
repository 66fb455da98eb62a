/*
 * Carries a date scroller's id and its maximum forward day count, with no range check applied
 * here.
 */
package com.weather.corgikit.sdui.rendernodes.mibetra

import com.weather.corgikit.viewmodel.SduiViewModelData

data class MibeTraData(
    override val id: String,
    val maxForwardDays: Int,
) : SduiViewModelData
