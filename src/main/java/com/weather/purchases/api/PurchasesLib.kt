package com.weather.purchases.api

import android.app.Activity

import com.revenuecat.purchases.Offering

import kotlinx.coroutines.flow.Flow

/**
 * PurchasesLib represents the shared Purchase library for use by various apps.
 */
interface PurchasesLib : AutoCloseable, DeviceSubscriptionProvider {
    /**
     * This flow shall be used to get info on the subscriptions available
     * for purchase that the user hasn't already purchased. The flow will
     * always emit items that can both be purchased and have not been
     * purchased.
     */
    val availableProducts: Flow<List<Product>>

    /**
     * This flow shall be used to access all subscriptions for the user.
     */
    val purchaseHistory: Flow<List<Purchase>>

    /**
     * Initialize the PurchasesLib, call this first should you need to consume purchases.
     */
    fun init()

    /**
     * Initialize the RevCat integration of the PurchasesLib for RevenueCat paywall support.
     */
    fun initRevCat()

    /**
     * Launch the purchase flow.
     * Will take a user experience from the time the native Google/Amazon popup
     * is opened, to the completion or cancellation of the flow.
     */
    suspend fun launchPurchaseFlow(productId: String, offerToken: String, activity: Activity)

    /**
     * Exposes the purchase completed flow to the outside world.
     */
    suspend fun purchaseCompletedFlow(): Flow<Unit>?

    /**
     * Exposes the purchase canceled flow to the outside world.
     */
    suspend fun purchaseCanceledFlow(): Flow<Unit>?

    /**
     * An interface call for RevenueCat SDK to refresh user's purchases and update entitlements.
     */
    suspend fun refreshSubscription()

    /**
     * An interface call to fetch the paywall offering for the given offering id,
     * waiting at most [configuredWaitMs]. Returns no offering by default.
     */
    suspend fun getPaywallOffering(offeringId: String?, configuredWaitMs: Long = 1500): Offering? = null
}
