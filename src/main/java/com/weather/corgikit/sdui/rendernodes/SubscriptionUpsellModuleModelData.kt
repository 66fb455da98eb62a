/*
 * Pairs an optional subType with the id that SduiViewModelData requires.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.viewmodel.SduiViewModelData

data class SubscriptionUpsellModuleModelData(
    val subType: String?, override val id: String) : SduiViewModelData
