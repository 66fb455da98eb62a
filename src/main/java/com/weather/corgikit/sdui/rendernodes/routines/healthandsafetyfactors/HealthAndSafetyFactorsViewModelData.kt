/*
 * Data class holding only the id that SduiViewModelData requires.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import com.weather.corgikit.viewmodel.SduiViewModelData

internal data class HealthAndSafetyFactorsViewModelData(override val id: String) : SduiViewModelData
