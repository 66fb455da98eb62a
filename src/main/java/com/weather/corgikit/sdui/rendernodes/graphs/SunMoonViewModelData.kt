/*
 * Identifies a sun and moon view model instance by its id alone.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.viewmodel.SduiViewModelData

data class SunMoonViewModelData(override val id: String) : SduiViewModelData
