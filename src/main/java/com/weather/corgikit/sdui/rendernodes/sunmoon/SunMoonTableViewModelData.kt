/*
 * Holds the id, the sun or moon choice and the day index for one sun and moon table.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.viewmodel.SduiViewModelData

data class SunMoonTableViewModelData(
    override val id: String,
    val sunMoonType: SunMoonType,
    val dayIndex: Int
) : SduiViewModelData
