/*
 * Carries only the id required by SduiViewModelData, so data-class equality compares that id
 * alone.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.viewmodel.SduiViewModelData

data class RoutinesSetupViewModelData(override val id: String) : SduiViewModelData
