/*
 * Picks how a premium feature is shown. Entitlement wins, then the ability to purchase gives an
 * upsell, and otherwise the feature is hidden. The AppState overload reads purchasability from the
 * app state.
 */
package com.weather.corgikit.context

fun premiumFeatureVisibility(
    isEntitled: Boolean,
    canPurchaseSubscriptions: Boolean
): PremiumFeatureVisibility = when {
    // A user who is entitled but cannot purchase still gets Available.
    isEntitled -> PremiumFeatureVisibility.Available
    canPurchaseSubscriptions -> PremiumFeatureVisibility.Upsell
    else -> PremiumFeatureVisibility.Hidden
}

fun AppState.premiumFeatureVisibility(isEntitled: Boolean): PremiumFeatureVisibility =
    premiumFeatureVisibility(
        isEntitled = isEntitled,
        canPurchaseSubscriptions = canPurchaseSubscriptions()
    )
