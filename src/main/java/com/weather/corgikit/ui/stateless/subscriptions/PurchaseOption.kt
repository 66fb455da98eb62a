package com.weather.corgikit.ui.stateless.subscriptions

/**
 * A single purchasable package for a subscription tab.
 */
internal data class PurchaseOption(
    /** Product id; may be null. */
    val productId: String?,
    val label: String,
    /** Offer tag; null = no tag. */
    val offerTag: String?,
    val isEnabled: Boolean,
)
