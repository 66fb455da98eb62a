package com.weather.purchases.internal.repository

import android.app.Activity
import com.revenuecat.purchases.Offering
import com.weather.purchases.api.BillingStateProvider
import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.Subscription
import com.weather.purchases.internal.ProductConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The purchases the app works with: products and purchase history (stored, refreshed from the
 * store), the device's active subscription, the purchase flow, and the RevenueCat paywall and
 * entitlement.
 */
interface PurchasesRepository : BillingStateProvider {
    val activeDeviceSubscription: Flow<Subscription?>
    override val isBillingFlowActive: StateFlow<Boolean>
    val availableProducts: Flow<List<Product>>
    val purchaseHistory: Flow<List<Purchase>>

    fun initBillingLibrary()

    fun initRevCat()

    fun close()

    suspend fun checkDeviceEntitlement(): DeviceEntitlementCheck

    suspend fun getCurrentSubscription(): Result<Subscription?>

    suspend fun getPaywallOffering(offeringId: String?, configuredWaitMs: Long): Offering?

    suspend fun getProductConfig(productId: String): ProductConfig?

    suspend fun getProductConfigByTier(tier: String): ProductConfig?

    suspend fun launchPurchaseFlow(productId: String, offerToken: String, activity: Activity)

    suspend fun purchaseCanceledFlow(): Flow<Unit>

    suspend fun purchaseCompletedFlow(): Flow<Unit>

    suspend fun refreshSubscription()
}
