/*
 * Implements PurchasesLib by forwarding each call to PurchasesRepository and adds no logic of its
 * own. The three exposed properties are read from the repository once at construction. They
 * therefore refer to whatever objects the repository held at that moment.
 */
package com.weather.purchases.internal

import android.app.Activity
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.internal.repository.PurchasesRepository
import com.weather.util.logging.Logger

internal class MainPurchasesLib(
    private val purchasesRepository: PurchasesRepository,
    val logger: Logger,
) : PurchasesLib {
    /**
     * If the repository later swapped these objects, callers of this class would still see the
     * ones captured here.
     */
    override val availableProducts = purchasesRepository.availableProducts
    override val purchaseHistory = purchasesRepository.purchaseHistory
    override val activeDeviceSubscription = purchasesRepository.activeDeviceSubscription

    override suspend fun checkDeviceEntitlement() = purchasesRepository.checkDeviceEntitlement()

    /**
     * Close is forwarded directly; this class holds no state of its own to release.
     */
    override fun close() {
        purchasesRepository.close()
    }

    /**
     * Both arguments pass through unchanged by name; offeringId may be null.
     */
    override suspend fun getPaywallOffering(offeringId: String?, configuredWaitMs: Long) =
        purchasesRepository.getPaywallOffering(offeringId = offeringId, configuredWaitMs = configuredWaitMs)

    override suspend fun getProductConfig(productId: String): ProductConfig? =
        purchasesRepository.getProductConfig(productId)

    override suspend fun getProductConfigByTier(tier: String): ProductConfig? =
        purchasesRepository.getProductConfigByTier(tier)

    /**
     * init and initRevCat start separate repository setups, and neither calls the other.
     */
    override fun init() {
        purchasesRepository.initBillingLibrary()
    }

    override fun initRevCat() {
        purchasesRepository.initRevCat()
    }

    /**
     * Suspends until the repository's launchPurchaseFlow returns.
     */
    override suspend fun launchPurchaseFlow(
        productId: String,
        offerToken: String,
        activity: Activity
    ) {
        purchasesRepository.launchPurchaseFlow(productId, offerToken, activity)
    }

    /**
     * Returns whatever the repository provides for canceled purchases, unchanged.
     */
    override suspend fun purchaseCanceledFlow() =
        purchasesRepository.purchaseCanceledFlow()

    override suspend fun purchaseCompletedFlow() =
        purchasesRepository.purchaseCompletedFlow()

    override suspend fun refreshSubscription() {
        purchasesRepository.refreshSubscription()
    }

    companion object {
        @Suppress("ConstPropertyName")
        private const val TAG = "MainPurchasesLib"
    }
}
