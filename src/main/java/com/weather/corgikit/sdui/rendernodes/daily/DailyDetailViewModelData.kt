/*
 * Carries the id that identifies a daily detail view model's data and the view data types the
 * node supports.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.viewmodel.SduiViewModelData

data class DailyDetailViewModelData(
    override val id: String,
    val supportedViewData: List<String> = emptyList(),
) : SduiViewModelData
