package com.weather.upsx

import com.weather.purchases.api.Subscription

/**
 * Subscription state resolution used for UPSX-driven UI.
 *
 * Consumers should treat TransientUnknown as "temporary error" state.
 */
sealed interface SubscriptionResolution {

    /**
     * At least one active subscription.
     */
    data class Active(val subscription: Subscription) : SubscriptionResolution

    /**
     * Upstream confirms no active subscription in an authoritative way.
     */
    data object AuthoritativeInactive : SubscriptionResolution

    /**
     * Transient failure: we cannot currently confirm or deny subscription state.
     */
    data object TransientUnknown : SubscriptionResolution

    /**
     * Device-confirmed inactive.
     */
    data object DeviceConfirmedInactive : SubscriptionResolution
}
