/*
 * A perk shown for a subscription: a title plus a description that may be null.
 */
package com.weather.corgikit.ui.stateless.subscriptions

internal data class SubscriptionPerk(
    val title: String,
    val description: String?,
)
