package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Identifies a YouTabsModuleViewModel instance by its id.
 */
data class YouTabsModuleViewModelData(override val id: String) : SduiViewModelData
