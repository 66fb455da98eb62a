/*
 * Exposes available products, purchase history, the current subscription and billing-flow state,
 * picking for each call between the RevCat manager and the purchases service plus local data store
 * by a config flag. initBillingLibrary copies the service's product and history flows into the
 * data store and sets two "first emitted" flags. availableProducts, purchaseHistory and anything
 * built on them suspend until those flags are true, so on the data-store path they wait for
 * initBillingLibrary. launchPurchaseFlow marks billing active and starts an observer that clears
 * it. refreshSubscription and initRevCat push the current subscription into a replaying flow, and
 * close cancels all jobs and the scope.
 */
package com.weather.purchases.internal.repository

import android.app.Activity
import com.revenuecat.purchases.Offering
import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.purchases.internal.ProductConfig
import com.weather.purchases.internal.PurchaseLibConfigProvider
import com.weather.purchases.internal.RevCatManager
import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every coroutine this class launches runs in scope on dispatcher, so both can be swapped by
 * passing them in; close() cancels the scope, including one passed in.
 */
@Suppress("TooManyFunctions")
class MainPurchasesRepository(
    private val purchasesDataStore: PurchasesDataStore,
    private val revCatManager: RevCatManager,
    private val purchasesService: PurchasesService,
    private val logger: Logger,
    private val scope: CoroutineScope = MainScope(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PurchasesRepository, KoinComponent {
    /**
     * Resolved lazily through Koin on first access; isRevCatInAppPurchasesEnabled is read again on
     * each call, so each call chooses its branch independently.
     */
    private val purchaseLibConfigProvider: PurchaseLibConfigProvider by inject()

    /**
     * The three jobs are kept only so close() can cancel them.
     */
    private var productsJob: Job? = null
    private var purchasesJob: Job? = null
    private var billingFlowObserverJob: Job? = null

    // Set once the service flows have emitted for the first time
    private val serviceEmittedFirstProducts = MutableStateFlow(false)
    /**
     * Neither flag is ever reset to false, so once set, later waiters pass straight through.
     */
    private val serviceEmittedFirstHistory = MutableStateFlow(false)

    /**
     * replay = 1 gives late collectors the last emitted subscription; until the first emit,
     * collectors receive nothing rather than null.
     */
    private val _activeDeviceSub: MutableSharedFlow<Subscription?> = MutableSharedFlow(replay = 1)
    override val activeDeviceSubscription: Flow<Subscription?> = _activeDeviceSub

    /**
     * True from launchPurchaseFlow until the observer sees an active purchase, times out or fails.
     */
    private val _isBillingFlowActive = MutableStateFlow(false)
    override val isBillingFlowActive: StateFlow<Boolean> = _isBillingFlowActive

    private suspend fun getActivePurchase(): Purchase? {
        // Takes one snapshot of history, which first waits for the history flag; returns null when
        // the list is empty or nothing is active.
        return purchaseHistory.firstOrNull()?.firstOrNull { it.isActive }
    }

    override fun initBillingLibrary() {

        logger.d(TAG, LoggingMetaTags.subscriptions) { "init:: launching coroutines with scope=$scope dispatcher=$dispatcher" }

        // The service is initialised before either of its flows is collected below.
        purchasesService.init()

        productsJob =
            scope.launch(dispatcher) {
                logger.d(TAG, LoggingMetaTags.subscriptions) { "init products coroutine:: collecting svc products flow" }

                val flow = purchasesService
                    .availableProducts
                    .catch {
                        // An upstream error still releases waiters and emits an empty success,
                        // which collect then saves as an empty product list.
                        serviceEmittedFirstProducts.value = true
                        emit(Result.success(emptyList()))
                    }

                flow.collect {
                    serviceEmittedFirstProducts.value = true
                    // Failure results still set the flag but leave the stored products unchanged.
                    it.onSuccess { products -> purchasesDataStore.saveAvailableProducts(products) }
                }
            }

        purchasesJob = scope.launch(dispatcher) {
            logger.d(TAG, LoggingMetaTags.subscriptions) { "init purchases coroutine:: collecting svc purchases flow" }

            val flow = purchasesService.purchasesHistory
                .catch {
                    serviceEmittedFirstHistory.value = true
                    emit(Result.success(emptyList()))
                }

            flow.collect {
                serviceEmittedFirstHistory.value = true
                it.onSuccess { purchases -> purchasesDataStore.savePurchaseHistory(purchases) }
            }
        }
    }

    /**
     * Each collection re-checks the flag: the RevCat branch forwards the manager's products
     * directly, and the other branch first suspends until the service has emitted products, then
     * streams the data store. Any non-cancellation error is logged and turned into one empty list,
     * after which the flow completes.
     */
    override val availableProducts: Flow<List<Product>> =
        channelFlow {
            val flow =
                if (purchaseLibConfigProvider.isRevCatInAppPurchasesEnabled()) {
                    revCatManager.availableProducts
                } else {
                    serviceEmittedFirstProducts
                        .onEach { logger.d(TAG, LoggingMetaTags.subscriptions) { "availableProducts:: wait for products emitted" } }
                        .filter { it }
                        .first()

                    purchasesDataStore.availableProducts
                        .onEach { logger.d(TAG, LoggingMetaTags.subscriptions) { "availableProducts:: emitting products=$it" } }
                }
            try {
                flow.collect {
                    send(it)
                }
            } catch (e: Exception) {
                // Returning instead of sending ends the producer quietly when collection is
                // cancelled.
                if (e is CancellationException) {
                    // Collection was cancelled; finish without emitting
                    return@channelFlow
                }
                logger.e(TAG, LoggingMetaTags.subscriptions, e) { "Error collecting available products" }
                send(emptyList())
            }
        }

    /**
     * onStart runs for every new collector, so each one waits for the service's first history
     * emission before receiving stored values.
     */
    override val purchaseHistory: Flow<List<Purchase>> =
        purchasesDataStore.purchaseHistory
            .onStart {
                // waits until the service flow emits its first purchase history
                serviceEmittedFirstHistory.filter { it }.first()
            }.onEach { logger.d(TAG, LoggingMetaTags.subscriptions) { "dataStore.purchaseHistory:: emitting got $it" } }

    /**
     * Two children run concurrently: one watches stored history for any active purchase, and the
     * other waits 120 000 ms. Each sets isBillingFlowActive to false and then ends itself by
     * throwing a CancellationException.
     */
    private fun startBillingFlowObserver() {
        // Cancel any existing observer first to prevent duplicates
        billingFlowObserverJob?.cancel()

        billingFlowObserverJob = scope.launch(dispatcher) {
            try {
                coroutineScope {
                    launch {
                        logger.d(TAG, LoggingMetaTags.subscriptions) { "startBillingFlowObserver:: Starting to observe purchase updates" }
                        purchasesDataStore.purchaseHistory.collect { purchases ->
                            // If we have any active purchases, the billing flow is complete
                            if (purchases.any { it.isActive }) {
                                logger.d(TAG, LoggingMetaTags.subscriptions) { "startBillingFlowObserver:: Found active purchase, releasing hold" }
                                _isBillingFlowActive.value = false
                                throw CancellationException("Billing flow complete")
                            }
                        }
                    }

                    launch {
                        logger.d(TAG, LoggingMetaTags.subscriptions) { "startBillingFlowObserver:: Starting timeout of 120000 ms" }
                        kotlinx.coroutines.delay(120_000L)
                        logger.w(TAG, LoggingMetaTags.subscriptions) { "startBillingFlowObserver:: Billing flow timed out after 120000 ms" }
                        _isBillingFlowActive.value = false
                        throw CancellationException("Billing flow timed out")
                    }
                }
            } catch (e: Exception) {
                // Cancellation from close() or from a restarted observer is rethrown so the job
                // ends as cancelled; any other error is logged and still clears the billing flag.
                if (e is CancellationException) {
                    // Job was cancelled (scope closed) — let it propagate silently
                    throw e
                }
                logger.e(TAG, LoggingMetaTags.subscriptions, e) { "Error in billing flow observer" }
                _isBillingFlowActive.value = false
            }
        }
    }

    companion object {
        private const val TAG = "MainPurchasesRepository"
    }

    override suspend fun checkDeviceEntitlement(): DeviceEntitlementCheck {
        // Without RevCat no entitlement check is made and Unknown is returned.
        return if (!purchaseLibConfigProvider.isRevCatInAppPurchasesEnabled()) {
            DeviceEntitlementCheck.Unknown
        } else {
            revCatManager.checkDeviceEntitlement()
        }
    }

    override fun close() {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "close:: canceling coroutines" }
        productsJob?.cancel()
        purchasesJob?.cancel()
        billingFlowObserverJob?.cancel()
        // Cancelling the scope also stops coroutines started by refreshSubscription, initRevCat
        // and the RevCat purchase callback; the scope cannot launch anything afterwards.
        scope.cancel()
    }

    /**
     * Both branches wrap their answer in Result.success, so a missing subscription is
     * success(null) rather than a failure.
     */
    override suspend fun getCurrentSubscription(): Result<Subscription?> {
        // Return RC if available Subscription
        return if (purchaseLibConfigProvider.isRevCatInAppPurchasesEnabled()) {
            val sub = revCatManager.getCurrentSubscription()
            if (sub != null) {
                logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription:: RevCat returned subscription: ${sub.product.name}" }
                Result.success(sub)
            } else {
                logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription:: RevCat returned null, falling back to native billing" }
                // When RevCat has no subscription, the highest-tier native subscription is the
                // result, which may itself be null.
                val nativeFallback = revCatManager.getHighestTierNativeSubscription()
                logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription:: native billing fallback returned: ${nativeFallback?.product?.name}" }
                Result.success(nativeFallback)
            }
        } else {
            // Fall back to data store subscription
            logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription:: looking for active purchase" }
            val activePurchase = getActivePurchase()
            logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription:: looking for purchased product" }
            // Pairs the active purchase with the product whose id matches; for example, an active
            // purchase of "p1" and a product list containing "p1" yield a GOOGLE subscription,
            // while a list without "p1" yields null.
            val purchasedProduct = availableProducts.firstOrNull()?.find { it.id == activePurchase?.productId }

            logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription:: activePurchase=$activePurchase purchasedProduct=$purchasedProduct" }

            val currentSub =
                if (activePurchase != null && purchasedProduct != null) {
                    Subscription(purchasedProduct, activePurchase, VendorType.GOOGLE)
                } else {
                    null
                }
            logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription:: activePurchase=$activePurchase, purchasedProduct=$purchasedProduct, currentSub=$currentSub" }
            Result.success(currentSub)
        }
    }

    override suspend fun getPaywallOffering(
        offeringId: String?,
        configuredWaitMs: Long,
    ): Offering? {
        // configuredWaitMs is passed straight to the manager.
        val offering = revCatManager.getOffering(offeringId, configuredWaitMs)
        val isPaywallReady = offering?.hasPaywall ?: false
        // An offering is returned only when it has a paywall; a null offering or one without a
        // paywall both give null.
        return if (isPaywallReady) offering else null
    }

    override suspend fun getProductConfig(productId: String): ProductConfig? =
        purchasesService.getProductConfig(productId)

    override suspend fun getProductConfigByTier(tier: String): ProductConfig? =
        purchasesService.getProductConfigByTier(tier)

    /**
     * The flag is set and the observer started before any vendor flow begins, so
     * isBillingFlowActive is already true when purchase UI appears.
     */
    override suspend fun launchPurchaseFlow(
        productId: String,
        offerToken: String,
        activity: Activity,
    ) {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "launchPurchaseFlow:: Setting billing flow active=true" }
        _isBillingFlowActive.value = true

        // Start the observer when we begin a purchase flow
        startBillingFlowObserver()

        if (purchaseLibConfigProvider.isRevCatInAppPurchasesEnabled()) {
            // The completion callback refreshes on scope, which updates activeDeviceSubscription
            // after a RevCat purchase.
            revCatManager.launchPurchaseProduct(productId, activity) {
                scope.launch(dispatcher) {
                    refreshSubscription()
                }
            }
        } else {
            // The token of the current active purchase, or null when there is none, is passed to
            // the service with the new product.
            val activePurchase = getActivePurchase()
            purchasesService.launchPurchaseFlow(
                productId,
                offerToken,
                activePurchase?.token,
                activity,
            )
        }
    }

    override suspend fun purchaseCanceledFlow(): Flow<Unit> {
        // The vendor is fixed when this is called; a later change of the flag does not switch a
        // flow already returned.
        return if (purchaseLibConfigProvider.isRevCatInAppPurchasesEnabled()) {
            revCatManager.purchaseCanceledFlow
        } else {
            purchasesService.purchaseCanceledFlow
        }
    }

    override suspend fun purchaseCompletedFlow(): Flow<Unit> {
        return if (purchaseLibConfigProvider.isRevCatInAppPurchasesEnabled()) {
            revCatManager.purchaseCompletedFlow
        } else {
            purchasesService.purchaseCompletedFlow
        }
    }

    override suspend fun refreshSubscription() {
        // to assist in the purchase success case, refresh the subscription and emit value
        logger.d(TAG, LoggingMetaTags.subscriptions) { "refreshSubscription:: manually refreshing subscription" }
        // getOrNull turns any failed lookup into null, which is emitted like "no subscription".
        val refreshedSub = getCurrentSubscription().getOrNull()
        _activeDeviceSub.emit(refreshedSub)
    }

    /**
     * Non-suspending counterpart of refreshSubscription that returns at once; the emitted value
     * still follows getCurrentSubscription's flag check.
     */
    override fun initRevCat() {
        scope.launch(dispatcher) {
            val rcSub = getCurrentSubscription().getOrNull()
            _activeDeviceSub.emit(rcSub)
        }
    }
}
