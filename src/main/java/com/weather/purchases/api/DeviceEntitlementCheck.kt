package com.weather.purchases.api

/**
 * Result of an on-demand device entitlement check.
 *
 * Used by [DeviceSubscriptionProvider.checkDeviceEntitlement] to distinguish
 * between a definitive "no purchase" answer and an inconclusive check.
 */
sealed interface DeviceEntitlementCheck {
    /** Confirmed that there are no active purchases for this device. */
    data object ConfirmedNone : DeviceEntitlementCheck

    /** Check could not be performed. */
    data object Unknown : DeviceEntitlementCheck
}
