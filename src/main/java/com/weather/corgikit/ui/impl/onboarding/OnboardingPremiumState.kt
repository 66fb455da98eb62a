package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.context.PremiumFeatureVisibility
import com.weather.corgikit.context.premiumFeatureVisibility
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Premium subscription state that decides upsell visibility during onboarding. */
data class OnboardingPremiumState(
    val subscriptions: ImmutableList<String> = persistentListOf(),
    val productIds: ImmutableList<String> = persistentListOf(),
    /** Whether subscriptions can be purchased. */
    val canPurchaseSubscriptions: Boolean = true,
    /** Upsell visibility stays hidden until this is true. */
    val isResolved: Boolean = false,
) {
    /**
     * Stays Hidden until resolved, so the unloaded defaults never show an upsell. Once resolved,
     * entitlement means the tier is listed exactly in subscriptions.
     */
    fun upsellVisibility(tier: String): PremiumFeatureVisibility =
        if (isResolved) {
            premiumFeatureVisibility(isEntitled = tier in subscriptions, canPurchaseSubscriptions = canPurchaseSubscriptions)
        } else {
            PremiumFeatureVisibility.Hidden
        }
}
