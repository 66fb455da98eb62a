/*
 * Immutable data record that pairs the id required by SduiViewModelData with a cta string.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.viewmodel.SduiViewModelData

data class SubscriptionUpsellViewModelData(
    override val id: String,
    val cta: String,
) : SduiViewModelData
