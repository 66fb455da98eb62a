package com.weather.corgikit.sdui.rendernodes.airportsearch

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * The modal's id and what its search is for; the view model picks the lists it loads by
 * [searchType].
 */
data class AirportSearchViewModelData(
    override val id: String,
    val searchType: AirportSearchType,
) : SduiViewModelData
