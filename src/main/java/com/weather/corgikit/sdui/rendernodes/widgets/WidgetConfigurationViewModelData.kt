/*
 * Carries only the id required by SduiViewModelData and holds no other state.
 */
package com.weather.corgikit.sdui.rendernodes.widgets

import com.weather.corgikit.viewmodel.SduiViewModelData

data class WidgetConfigurationViewModelData(override val id: String) : SduiViewModelData
