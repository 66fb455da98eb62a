package com.weather.purchases.internal

import android.app.Activity
import com.revenuecat.purchases.Offering
import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.Product
import com.weather.purchases.api.Subscription
import kotlinx.coroutines.flow.Flow

/**
 * interface for coordinating with RevenueCat
 *
 * RevenueCat manages all complications with purchases and subscriptions, including discovering if the subscription
 * is or has expired, if the user is eligible for a free trial, etc.
 */
interface RevCatManager {
    /**
     * available products (single purchase and/or subscriptions)
     */
    val availableProducts: Flow<List<Product>>

    /**
     * what is the highest tier subscription this user has that was purchased on this device.
     *
     * purchases may have happened on other devices as well, but this only (attempts to) lookup subscriptions on this device
     */
    suspend fun getHighestTierNativeSubscription(): Subscription?

    /**
     * tell RevenueCat to "say hello" to each device that this user has ever logged on w/this account, returning the (currently) highest tier subscription
     * the user has (expired or not). If that subscription is active, activate it.
     */
    suspend fun checkDeviceEntitlement(): DeviceEntitlementCheck

    /**
     * consumers to collect on this shared flow to be notified when a purchase has completed successfully
     */
    val purchaseCompletedFlow: Flow<Unit>

    /**
     * consumers to collect on this shared flow to be notified when a purchase has been canceled
     */
    val purchaseCanceledFlow: Flow<Unit>

    /**
     * get a specific (or the default) offering.
     *
     * @param offeringId id of the offering to get
     */
    suspend fun getOffering(
        offeringId: String?,
        configuredWaitMs: Long = 1500L
    ): Offering?

    /**
     * launch the purchase dialog for a chosen product
     *
     * @param productId id of the product to purchase
     * @param activity activity from which to launch the purchase dialog
     * @param onPaymentSuccess callback to do something once purchase is complete and successful
     */
    suspend fun launchPurchaseProduct(productId: String, activity: Activity, onPaymentSuccess: () -> Unit)

    // the subscription the current user is on or null
    suspend fun getCurrentSubscription(): Subscription?
}
