/*
 * Holds the id and key factor type that configure a key factors view model.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.weather.corgikit.viewmodel.SduiViewModelData

data class KeyFactorsViewModelData(
    override val id: String,
    val keyFactorType: KeyFactorType,
) : SduiViewModelData
