package com.weather.corgikit.ui.stateless.subscriptions

import kotlinx.collections.immutable.ImmutableList

/**
 * One tab of the screen: a single product with its annual and monthly plans.
 */
internal data class SubscriptionTabModel(
    val productName: String,
    val title: String,
    val perks: ImmutableList<SubscriptionPerk>,
    val annual: PurchaseOption,
    val monthly: PurchaseOption,
)
