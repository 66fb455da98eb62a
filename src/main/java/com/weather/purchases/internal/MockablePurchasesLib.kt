package com.weather.purchases.internal

import android.app.Activity
import com.revenuecat.purchases.Offering
import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.MockPurchaseCoordinator
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.PurchaseState
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.purchases.internal.repository.PurchasesService
import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Decorator over [PurchasesLib] that intercepts [launchPurchaseFlow] when [isMockEnabled] returns
 * true, routing the request through [MockPurchaseCoordinator] instead of [delegate].
 *
 * All other [PurchasesLib] methods are delegated unchanged to [delegate].
 *
 * ## Mock purchase lifecycle
 *
 * 1. **`launchPurchaseFlow`** — requests a mock purchase from [coordinator]; on success injects a
 *    [Purchase] into [PurchasesService] and emits a `purchaseCompleted` event. On cancel emits a
 *    `purchaseCanceled` event.
 * 2. **Auto-expiry** — [MOCK_EXPIRATION_MS] after a mock purchase is injected, it is
 *    re-injected with `isActive=false`. Each new [handleMockFlow] purchase replaces any
 *    pending expiry job.
 * 3. **Off→On toggle** — observes [toggleFlow] and clears any mock purchases
 *    (injects an empty list) when the toggle transitions OFF→ON.
 * 4. **Init sweep** — looks one-shot at startup for any cache entry whose token starts with
 *    [MOCK_TOKEN_PREFIX], has `isActive=true`, and `expirationTime` in the past, and
 *    re-injects it as `isActive=false`.
 */
internal class MockablePurchasesLib(
    private val delegate: PurchasesLib,
    private val service: PurchasesService,
    private val coordinator: MockPurchaseCoordinator,
    private val isMockEnabled: () -> Boolean,
    private val toggleFlow: Flow<Boolean>,
    private val logger: Logger,
) : PurchasesLib {

    /**
     * SupervisorJob keeps a failure in one launched coroutine (toggle observer, expiry, init
     * sweep) from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var expiryJob: Job? = null

    init {
        observeToggleTransitions()
        sweepStaleMockOnInit()
    }

    override fun init() = delegate.init()

    override fun initRevCat() = delegate.initRevCat()

    override fun close() {
        scope.cancel()
        delegate.close()
    }

    override val activeDeviceSubscription: Flow<Subscription?>
        get() = delegate.activeDeviceSubscription

    override val purchaseHistory: Flow<List<Purchase>>
        get() = delegate.purchaseHistory

    override val availableProducts: Flow<List<Product>>
        get() = delegate.availableProducts

    override suspend fun getPaywallOffering(offeringId: String?, configuredWaitMs: Long): Offering? =
        delegate.getPaywallOffering(offeringId, configuredWaitMs)

    override suspend fun purchaseCompletedFlow(): Flow<Unit>? =
        delegate.purchaseCompletedFlow()

    override suspend fun purchaseCanceledFlow(): Flow<Unit>? =
        delegate.purchaseCanceledFlow()

    override suspend fun getProductConfig(productId: String): ProductConfig? =
        delegate.getProductConfig(productId)

    override suspend fun getProductConfigByTier(tier: String): ProductConfig? =
        delegate.getProductConfigByTier(tier)

    override suspend fun checkDeviceEntitlement(): DeviceEntitlementCheck =
        delegate.checkDeviceEntitlement()

    override suspend fun refreshSubscription() = delegate.refreshSubscription()

    override suspend fun launchPurchaseFlow(productId: String, offerToken: String, activity: Activity) {
        // Checked on every call. In the mock path offerToken and activity are not used.
        if (isMockEnabled()) {
            logger.d(TAG, LoggingMetaTags.subscriptions) { "launchPurchaseFlow:: mock-billing toggle ON, intercepting productId=$productId" }
            handleMockFlow(productId)
            return
        }
        delegate.launchPurchaseFlow(productId, offerToken, activity)
    }

    private suspend fun handleMockFlow(requestedProductId: String) {
        val outcome = coordinator.requestMockPurchase(requestedProductId)
        // A null outcome is treated as a cancel, and no purchase is injected.
        if (outcome == null) {
            logger.d(TAG, LoggingMetaTags.subscriptions) { "handleMockFlow:: user cancelled mock sheet" }
            service.emitMockPurchaseCanceled()
            return
        }

        val now = Date()
        // Token and orderId get separate random UUIDs. The shared prefix on the token is what the
        // init sweep uses to recognise mock entries.
        val mockPurchase = Purchase(
            productId = outcome.productId,
            token = "$MOCK_TOKEN_PREFIX${UUID.randomUUID()}",
            transactionTime = now,
            isActive = true,
            orderId = "${MOCK_TOKEN_PREFIX}${UUID.randomUUID()}",
            state = PurchaseState.PURCHASED,
            isAutoRenewing = false,
            isAcknowledged = true,
            expirationTime = Date(now.time + MOCK_EXPIRATION_MS),
        )
        logger.d(TAG, LoggingMetaTags.subscriptions) { "handleMockFlow:: injecting mock purchase $mockPurchase" }
        service.injectMockPurchases(listOf(mockPurchase))
        service.emitMockPurchaseCompleted()
        // Runs after the completed event, so the one-minute delay starts only once the purchase is
        // already visible.
        scheduleExpiry(mockPurchase)
    }

    private fun observeToggleTransitions() {
        scope.launch {
            // Starts as false, so if the toggle's first value is already true, that counts as an
            // OFF→ON transition and the cache is cleared right after construction.
            var previous = false
            toggleFlow.distinctUntilChanged().collect { enabled ->
                if (!previous && enabled) {
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "Mock toggle transitioned OFF -> ON; clearing cache for clean mock state" }
                    service.injectMockPurchases(emptyList())
                }
                previous = enabled
            }
        }
    }

    private fun scheduleExpiry(purchase: Purchase) {
        // Only the newest mock purchase keeps a timed expiry. Cancelling drops the earlier job, so
        // an earlier purchase is not re-injected as inactive by this class while the app runs.
        expiryJob?.cancel()
        expiryJob = scope.launch {
            delay(MOCK_EXPIRATION_MS)
            logger.d(TAG, LoggingMetaTags.subscriptions) { "Mock purchase auto-expired after ${MOCK_EXPIRATION_MS}ms; re-injecting as isActive=false" }
            // The copy keeps the same token, orderId and expirationTime; only isActive changes to
            // false.
            service.injectMockPurchases(listOf(purchase.copy(isActive = false)))
        }
    }

    /**
     * On startup, check the current purchase history once. If a `mock-*` purchase is `isActive=true`
     * but its `expirationTime` is already in the past, re-inject it as expired.
     */
    private fun sweepStaleMockOnInit() {
        scope.launch {
            // Returns null on timeout, and the history flow may itself emit null; either way the
            // sweep is skipped.
            val cached = withTimeoutOrNull(INIT_SWEEP_TIMEOUT_MS) {
                delegate.purchaseHistory.first()
            } ?: return@launch
            // Only the first matching entry is expired, so at most one stale mock purchase is
            // handled per startup.
            val stale = cached.firstOrNull { p ->
                p.token.startsWith(MOCK_TOKEN_PREFIX) &&
                    p.isActive &&
                    p.expirationTime.before(Date())
            } ?: return@launch
            logger.d(TAG, LoggingMetaTags.subscriptions) { "Init-time sweep:: stale mock detected (expirationTime=${stale.expirationTime} in past); marking expired" }
            service.injectMockPurchases(listOf(stale.copy(isActive = false)))
        }
    }

    companion object {
        private const val TAG = "MockablePurchasesLib"
        const val MOCK_TOKEN_PREFIX = "mock-"
        /**
         * With now = 1_000_000 ms, expirationTime is 1_060_000 ms, one minute later.
         */
        const val MOCK_EXPIRATION_MS = 60_000L

        /** On timeout, skip the init sweep rather than wait for the purchase history. */
        private const val INIT_SWEEP_TIMEOUT_MS = 2_000L
    }
}
