/*
 * Immutable state for annual and monthly subscription offers: per-plan product state, bottom tags
 * and button heights, plus the selected product and login, profile and return-event flags.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.weather.purchases.api.Product

data class SubscriptionOfferingsUiState(
    val annualProductState: ProductUiState = ProductUiState(),
    val monthlyProductState: ProductUiState = ProductUiState(),
    val subscriptionProduct: Product? = null,
    val isLoggedIn: Boolean = false,
    val deviceMayHaveProfile: Boolean = false,
    val isReturnEventTriggered: Boolean = false,
    val annualBottomTag: String? = null,
    val monthlyBottomTag: String? = null,
    val annualButtonHeight: Int = 55,
    val monthlyButtonHeight: Int = 55
)
