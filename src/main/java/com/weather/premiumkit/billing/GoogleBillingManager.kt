package com.weather.premiumkit.billing

import com.android.billingclient.api.ProductDetails
import com.weather.purchases.api.Purchase

/**
 * The older billing kit's record of the store purchases made on this device. The current app buys
 * and restores through com.weather.purchases (PurchasesLib), which keeps its purchases itself; this
 * kit is given none, so it holds no purchase and answers unpaid: no valid local subscription, no
 * product details.
 */
object GoogleBillingManager {

    /** The device's active store purchases, null until the kit is given some. */
    @JvmStatic
    var purchases: List<Purchase>? = null
        private set

    /** Earlier purchases of the device's store account, newest first. */
    @JvmStatic
    var purchasesHistory: List<Purchase> = emptyList()
        private set

    /** Whether an active, acknowledged subscription is recorded on this device. */
    @JvmStatic
    fun hasValidLocalSubscription(): Boolean =
        purchases.orEmpty().any { it.isActive && it.isAcknowledged }

    /** The store's details of [productId]; none are loaded by this kit. */
    @JvmStatic
    fun getProductDetails(productId: String): ProductDetails? = null

    /**
     * The length in months of the last billing period of [productId]'s subscription: 12 for the
     * yearly products, 1 for the others (the product ids name their period).
     */
    @JvmStatic
    fun getLastSubscriptionPeriodInMonths(productId: String): Int =
        if (productId.contains("year", ignoreCase = true) || productId.contains("annual", ignoreCase = true)) 12 else 1
}
