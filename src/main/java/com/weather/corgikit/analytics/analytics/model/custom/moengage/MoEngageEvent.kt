package com.weather.corgikit.analytics.analytics.model.custom.moengage

import com.weather.purchases.api.Subscription

/**
 * The events sent to MoEngage outside the general analytics events: a subscription purchase, which
 * MoEngage records as a purchase, and custom events sent by name with their attributes.
 */
sealed interface MoEngageEvent {
    data class SubscriptionPurchase(val subscription: Subscription) : MoEngageEvent

    abstract class Custom(
        open val name: String,
        open val attributes: Map<String, Any>,
    ) : MoEngageEvent {
        override fun toString(): String = "MoEngageEvent.Custom($name, $attributes)"
    }
}
