/*
 * Carries the id that identifies a daily detail view model's data.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.viewmodel.SduiViewModelData

data class DailyDetailViewModelData(
    override val id: String
) : SduiViewModelData
