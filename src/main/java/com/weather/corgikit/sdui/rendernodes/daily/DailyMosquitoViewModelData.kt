/*
 * Carries the id, card type and data source that configure a mosquito card view model.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.viewmodel.SduiViewModelData

data class DailyMosquitoViewModelData(
    override val id: String,
    val cardType: String,
    val dataSource: DataSource
) : SduiViewModelData
