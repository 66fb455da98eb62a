package com.weather.corgikit.ui.stateless.settings

/**
 * Subscription plan card contract.
 */
data class SubscriptionPlanCardData(
    val title: String,
    val description: String,
    val onTap: () -> Unit = {},
)
