/*
 * Subscription names and product ids, both defaulting to "initializing".
 */
package com.weather.corgikit.context.stores

data class SubscriptionState(
    val subscriptions: List<String> = listOf("initializing"),
    val subscriptionProductIds: List<String> = listOf("initializing"),
)
