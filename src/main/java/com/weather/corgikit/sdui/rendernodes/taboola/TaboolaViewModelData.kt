/*
 * Holds a placement id, passed to the repository as the module id, and its Taboola configs.
 */
package com.weather.corgikit.sdui.rendernodes.taboola

import com.weather.corgikit.viewmodel.SduiViewModelData

data class TaboolaViewModelData(
    override val id: String,
    val taboolaConfigs: List<TaboolaConfig>,
) : SduiViewModelData
