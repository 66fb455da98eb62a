/*
 * Holds an id and two flu strains, each of which may be null on its own.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.sdui.rendernodes.breathing.views.FluStrain
import com.weather.corgikit.viewmodel.SduiViewModelData

data class FluBreakdownViewModelData(
    override val id: String,
    val fluStrainA: FluStrain?,
    val fluStrainB: FluStrain?
) : SduiViewModelData
