/*
 * Holds the data for a subscription offering, which has an id and its annual and monthly product
 * ids.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.weather.corgikit.viewmodel.SduiViewModelData

data class SubscriptionOfferingsModelData(
    override val id: String,
    val annualProductId: String,
    val monthlyProductId: String
) : SduiViewModelData
