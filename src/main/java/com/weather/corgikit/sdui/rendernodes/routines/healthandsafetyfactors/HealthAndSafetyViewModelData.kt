/*
 * View-model state for the health and safety node: its id and a routine tab context, which
 * defaults to a new RoutineTabContext.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import com.weather.corgikit.sdui.rendernodes.routines.RoutineTabContext
import com.weather.corgikit.viewmodel.SduiViewModelData

data class HealthAndSafetyViewModelData(
    override val id: String,
    val tabContext: RoutineTabContext = RoutineTabContext()
) : SduiViewModelData
