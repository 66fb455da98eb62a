package com.weather.corgikit.testfakes

import android.app.Activity
import com.revenuecat.purchases.Offering
import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.purchases.internal.ProductConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class FakePurchasesLib : PurchasesLib {

    // Configurable state for testing
    private val _availableProducts = MutableStateFlow<List<Product>>(emptyList())
    /**
     * Backed by a StateFlow, so new collectors get the latest list, starting with an empty one.
     */
    override val availableProducts: Flow<List<Product>> = _availableProducts

    /**
     * Always empty, and no helper changes it.
     */
    override val purchaseHistory: Flow<List<Purchase>> = MutableStateFlow(emptyList())

    // RC-derived active device subscription. Backed by a replay-1 SharedFlow so emissions
    // BEFORE a collector attaches are NOT lost. Not reset by `refreshSubscription`. Tests drive
    // it via [emitActiveDeviceSubscription].
    private val _activeDeviceSubscription = MutableSharedFlow<Subscription?>(replay = 1)
    /**
     * replay = 1 with no initial value: until the first emit, collectors receive nothing.
     */
    override val activeDeviceSubscription: Flow<Subscription?> = _activeDeviceSubscription.asSharedFlow()

    // Device entitlement result returned by checkDeviceEntitlement; tests set it.
    // Defaults to [DeviceEntitlementCheck.Unknown].
    var deviceEntitlementCheck: DeviceEntitlementCheck = DeviceEntitlementCheck.Unknown
    var refreshSubscriptionCallCount = 0
        private set
    var lastRequestedOfferingId: String? = null
        private set

    /** Tests set this to drive the paywall-offering provider's return value. */
    var paywallOffering: Offering? = null

    /**
     * Records [offeringId] and returns [paywallOffering]. The configured wait is ignored.
     */
    override suspend fun getPaywallOffering(offeringId: String?, configuredWaitMs: Long): Offering? {
        // Overwritten on every call, including with null, so only the last request is visible.
        lastRequestedOfferingId = offeringId
        return paywallOffering
    }

    /**
     * A fresh flow on every call that is never emitted into. Collectors suspend until cancelled,
     * and the result is never null.
     */
    override suspend fun purchaseCanceledFlow(): Flow<Unit>? = MutableSharedFlow<Unit>()

    /**
     * Same as purchaseCanceledFlow: a new, silent flow per call.
     */
    override suspend fun purchaseCompletedFlow(): Flow<Unit>? = MutableSharedFlow<Unit>()

    override suspend fun checkDeviceEntitlement(): DeviceEntitlementCheck = deviceEntitlementCheck

    override suspend fun refreshSubscription() {
        refreshSubscriptionCallCount++
    }

    // These methods do nothing in the fake, just satisfying the interface
    override fun initRevCat() {}
    override fun init() {}
    override fun close() {}
    override suspend fun launchPurchaseFlow(productId: String, offerToken: String, activity: Activity) {}
    /**
     * Every product lookup misses, whatever the id.
     */
    override suspend fun getProductConfig(productId: String): ProductConfig? {
        return null
    }

    override suspend fun getProductConfigByTier(tier: String): ProductConfig? {
        return null
    }

    // Test helper methods to control behavior
    fun setAvailableProducts(products: List<Product>) {
        _availableProducts.value = products
    }

    /**
     * Emit an active-device-subscription state (or a cleared/no-device state) over the
     * reactive hot flow.
     */
    fun emitActiveDeviceSubscription(subscription: Subscription?) {
        // replay=1: no collector needed — the value is cached and replayed on attach.
        _activeDeviceSubscription.tryEmit(subscription)
    }

    /**
     * Clears only the refresh counter; lastRequestedOfferingId keeps its last value.
     */
    fun resetCallTracking() {
        refreshSubscriptionCallCount = 0
    }
}
