/*
 * The three states of the upsell UI: idle, paywall shown, and purchase completed.
 */
package com.weather.corgikit.sdui.rendernodes

sealed class SubscriptionUpsellUiState {
    data object Idle : SubscriptionUpsellUiState()
    data object ShowPaywall : SubscriptionUpsellUiState()
    data object PurchaseCompleted : SubscriptionUpsellUiState()
}
