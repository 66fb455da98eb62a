package com.weather.purchases.api

import com.weather.purchases.internal.ProductConfig

import kotlinx.coroutines.flow.Flow

/**
 * Provides device-tied subscription information.
 * This represents the subscription that is directly tied to the current device/account.
 */
interface DeviceSubscriptionProvider {
    /**
     * Observe device subscriptions as a reactive [Flow].
     * Emits [Subscription] when active, or null when no active subscription.
     */
    val activeDeviceSubscription: Flow<Subscription?>

    /**
     * Look up a product's configuration.
     *
     * @return the product configuration or null if product not found
     */
    suspend fun getProductConfig(productId: String): ProductConfig?

    /**
     * Look up the product configuration for a [tier].
     */
    suspend fun getProductConfigByTier(tier: String): ProductConfig?

    /**
     * On-demand check of device entitlements.
     * Default returns [DeviceEntitlementCheck.Unknown].
     */
    suspend fun checkDeviceEntitlement(): DeviceEntitlementCheck = DeviceEntitlementCheck.Unknown
}
