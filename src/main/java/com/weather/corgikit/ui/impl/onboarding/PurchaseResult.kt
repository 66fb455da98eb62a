package com.weather.corgikit.ui.impl.onboarding

import com.weather.purchases.api.Subscription

/**
 * Result of a purchase attempt.
 *
 * @property completed true when the purchase completed.
 * @property productId the product the user attempted, or null.
 * @property subscription the resulting [Subscription], or null.
 */
data class PurchaseResult(
    val completed: Boolean,
    val productId: String?,
    val subscription: Subscription?,
)
