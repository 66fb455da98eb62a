/*
 * Holds one view model's settings: the id, whether clicks are observed, and a start index that
 * defaults to zero and may be null.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.viewmodel.SduiViewModelData

data class HourlyDailyViewModelData(
    override val id: String,
    val observeClicks: Boolean,
    val initiallySelectedIndex: Int? = 0,
) : SduiViewModelData
