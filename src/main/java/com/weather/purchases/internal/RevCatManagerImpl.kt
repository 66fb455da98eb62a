/*
 * Connects the app's subscription model to RevenueCat and to the Google Play Billing Library. Each
 * callback-based SDK call is wrapped in a suspending coroutine that resumes once, and most
 * failures become null or Unknown rather than an exception. Offerings feed getOffering, which
 * availableProducts and launchPurchaseProduct build on. getCurrentSubscription chains customer
 * info, store products and a direct Play Billing purchase query, while
 * getHighestTierNativeSubscription asks only Play Billing. The injected config lambda is invoked
 * on every lookup to attach name, weight and tier to a product id, and weight decides between
 * several active subscriptions.
 */
package com.weather.purchases.internal

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.googleProduct
import com.revenuecat.purchases.purchaseWith
import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.Product
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps no cached product or purchase data; the only state held across calls is the two event
 * flows, so every query goes back to RevenueCat, Play Billing or the config lambda.
 */
class RevCatManagerImpl(
    private val subsProductConfig: suspend () -> List<ProductConfig>,
    private val context: Context,
    private val logger: Logger
) : RevCatManager {

    /**
     * Waits up to configuredWaitMs for SDK configuration but continues even if it times out. It
     * returns null only when fetching offerings fails, and returns the current offering when
     * offeringId is null or blank.
     */
    override suspend fun getOffering(offeringId: String?, configuredWaitMs: Long): Offering? {
        waitUntilConfigured(configuredWaitMs)
        val offerings = fetchOfferings() ?: return null
        val current = offerings.current

        if (offeringId.isNullOrBlank()) return current

        // Resolve the RevenueCat-side offering.identifier for this offeringId; fall back to current.
        val rcOfferingId = current?.metadata?.get(offeringId)?.let { it as? Map<*, *> }
            ?.get("offeringIdentifier") as? String
        // For example, with offeringId "promo" and current metadata {"promo":
        // {"offeringIdentifier": "rc_promo"}}, this looks up offerings["rc_promo"]. A missing key,
        // a non-map value or an unknown identifier all leave offering null.
        val offering = rcOfferingId?.let { offerings[it] }

        // A miss is logged as a warning because the caller silently receives the current offering
        // instead of the requested one.
        if (offering == null) {
            logger.w(TAG, LoggingMetaTags.subscriptions) { "getOffering: targeting MISSED for offeringId=$offeringId (rcOfferingId=$rcOfferingId) \u2014 falling back to current=${current?.identifier}" }
        } else {
            logger.d(TAG, LoggingMetaTags.subscriptions) { "getOffering: offeringId=$offeringId resolved to ${offering.identifier} (current=${current?.identifier})" }
        }

        // May still be null when there is neither a resolved offering nor a current offering.
        return offering ?: current
    }

    /**
     * Has no replay and no buffer, so an event emitted while nothing is collecting is dropped, and
     * late collectors never see earlier purchases.
     */
    private val _purchaseCompletedFlow = MutableSharedFlow<Unit>()
    override val purchaseCompletedFlow: Flow<Unit> = _purchaseCompletedFlow

    private val _purchaseCanceledFlow = MutableSharedFlow<Unit>()
    override val purchaseCanceledFlow: Flow<Unit> = _purchaseCanceledFlow

    /**
     * Builds the subscription in four dependent steps: customer info, then the chosen product id,
     * then its store product, then the matching Play purchase. A null at any step returns null,
     * and any exception is logged and also yields null.
     */
    override suspend fun getCurrentSubscription(): Subscription? {
        return try {
            // A RevenueCat error resumes with null, and the elvis return then ends the whole
            // function rather than only this block.
            val info = suspendCancellableCoroutine<CustomerInfo?> {
                Purchases.sharedInstance.getCustomerInfoWith(
                    onError = { error ->
                        logger.e(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription() error: $error" }
                        it.resume(null)
                    },
                    onSuccess = { info ->
                        logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription() info: $info activeSubscriptions=${info.activeSubscriptions} entitlements.active.keys=${info.entitlements.active.keys} originalAppUserId=${info.originalAppUserId}" }
                        it.resume(info)
                    }
                )
            } ?: return null
            // activeSubscriptions entries are "<productId>:<basePlanId>"
            val allActiveProductIds = info.activeSubscriptions
                .map { it.substringBefore(":") }

            logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription; allActiveProductIds=$allActiveProductIds" }
            // An empty list means RevenueCat reports no active subscription, so no store or
            // billing queries are made.
            if (allActiveProductIds.isEmpty()) {
                logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription; no active subscriptions" }
                return null
            }
            // For example, with active ids [a, b] and config weights a=1 and b=3, b is chosen. Ids
            // without a config are ignored, and if none is configured the first active id is used.
            val activeProductId = withContext(Dispatchers.IO) {
                // Prefer the configured active product with the highest weight.
                allActiveProductIds
                    .mapNotNull { id -> getProductConfig(id)?.let { config -> id to config.weight } }
                    .maxByOrNull { it.second }
                    ?.first
            } ?: allActiveProductIds.first()
            logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription; selected activeProductId=$activeProductId" }

            // Holds the first StoreProduct RevenueCat returns for activeProductId, or null on an
            // error or an empty result.
            val activeProductPurchaseTransactionReceipt = suspendCancellableCoroutine<StoreProduct?> {
                Purchases.sharedInstance.getProducts(listOf(activeProductId), object : GetStoreProductsCallback {
                    override fun onError(error: PurchasesError) {
                        logger.e(TAG, LoggingMetaTags.subscriptions) { "GetStoreProductsCallback() error: $error" }
                        it.resume(null)
                    }

                    override fun onReceived(storeProducts: List<StoreProduct>) {
                        logger.d(TAG, LoggingMetaTags.subscriptions) { "GetStoreProductsCallback() storeProducts: $storeProducts" }
                        it.resume(storeProducts.firstOrNull())
                    }

                })
            } ?: return null
            // googleProduct is only present for Google Play store products, so any other store
            // product stops here.
            val googleProductId = activeProductPurchaseTransactionReceipt.googleProduct?.productId
            if (googleProductId == null) {
                logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription; googleProductId is null" }
                return null
            }
            // Opens a separate Play Billing connection just for this lookup, because RevenueCat's
            // store product carries no purchase token or order data.
            val purchase = getPurchaseByProductId(googleProductId)
            if (purchase == null) {
                logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription; purchase is null" }
                return null
            }
            val productDetails = activeProductPurchaseTransactionReceipt.googleProduct?.productDetails
            if (productDetails == null) {
                logger.d(TAG, LoggingMetaTags.subscriptions) { "getCurrentSubscription; productDetails is null" }
                return null
            }
            // Price, offer and term data come from the Play ProductDetails, while name, weight and
            // tier come from the product config.
            val product = getProduct(productDetails)
            Subscription(
                product,
                purchase.toModelPurchase(
                    product
                ),
                VendorType.GOOGLE
            )
        } catch (e: Exception) {
            // Catches failures from every step, including config lookup and model conversion, so
            // callers only ever see null.
            logger.e(TAG, LoggingMetaTags.subscriptions, t = e) { "Exception on getCurrentSubscription : $e" }
            null
        }
    }

    /**
     * Reads the highest-tier active native Google subscription without contacting RevenueCat.
     *
     * Queries the Play Billing Library directly for all active subscription purchases and
     * builds a [Subscription] for each one matching our configured products, then returns
     * the one with the highest [ProductConfig.weight].
     */
    override suspend fun getHighestTierNativeSubscription(): Subscription? {
        return try {
            // Null means the billing connection or setup failed, and an empty list means the query
            // found no subscription purchases; both return null.
            val purchases = getAllActivePurchases() ?: return null
            if (purchases.isEmpty()) return null
            logger.d(TAG, LoggingMetaTags.subscriptions) { "getHighestTierNativeSubscription; found ${purchases.size} active purchases" }

            // Only the first product id of each purchase is checked, and purchases whose id has no
            // config entry are dropped before ranking.
            purchases.mapNotNull { purchase ->
                val productId = purchase.products.firstOrNull() ?: return@mapNotNull null
                val config = withContext(Dispatchers.IO) {
                    getProductConfig(productId)
                } ?: return@mapNotNull null
                // Only id, name, weight and tier come from the config, because no ProductDetails
                // are loaded on this path, so the price, currency and offer fields stay zero or
                // empty.
                val product = Product(
                    id = config.id,
                    name = config.name,
                    weight = config.weight,
                    tier = config.tier,
                    price = 0.0,
                    currency = "",
                    formattedPrice = "",
                    freeTrialPeriod = null,
                    offerToken = "",
                    offerId = "",
                    term = null,
                )
                val sub = Subscription(
                    product = product,
                    purchase = purchase.toModelPurchase(product),
                    vendorType = VendorType.GOOGLE,
                )
                // maxByOrNull keeps the first pair with the highest weight, so on a tie the
                // earlier purchase in Play's list wins.
                sub to config.weight
            }.maxByOrNull { it.second }?.first
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.subscriptions, t = e) { "Exception on getHighestTierNativeSubscription: $e" }
            null
        }
    }

    /**
     * Builds a new BillingClient for each call and returns the first subscription purchase whose
     * product list contains productId. Null means setup failed, the connection dropped, or no
     * purchase matched.
     */
    private suspend fun getPurchaseByProductId(productId: String): Purchase? = suspendCoroutine {

        // Pending purchase support must be enabled on the builder before build() in current Play
        // Billing versions; only SUBS purchases are queried here.
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()

        val billingClient =
            BillingClient.newBuilder(context).enablePendingPurchases(pendingPurchasesParams)
                .setListener { _, _ -> }
                .build()

        // The listener is a no-op because this client only queries existing purchases and never
        // starts a purchase flow.
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "onBillingServiceDisconnected" }
                    billingClient.endConnection()
                    it.resume(null)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "onBillingSetupFinished=$billingResult" }
                    val responseCode = billingResult.responseCode
                    // Any non-OK setup code, such as billing being unavailable, ends the
                    // connection and yields null instead of querying.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        logger.d(TAG, LoggingMetaTags.subscriptions) { "onBillingSetupFinished response OK" }
                        val params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                        // The connection is ended inside the query callback, so each client lives
                        // only for one query.
                        billingClient.queryPurchasesAsync(params) { queryResult, purchases ->
                            billingClient.endConnection()
                            logger.d(TAG, LoggingMetaTags.subscriptions) { "queryPurchasesAsync=$queryResult, purchases=$purchases" }
                            // The query's own result code is not checked, so a failed query that
                            // delivers an empty list also yields null.
                            it.resume(purchases.firstOrNull { purchase -> productId in purchase.products })
                        }
                    } else {
                        logger.d(TAG, LoggingMetaTags.subscriptions) { "onBillingSetupFinished response not OK - ending connection" }
                        billingClient.endConnection()
                        it.resume(null)
                    }
                }

            }
        )


    }

    /**
     * Returns every subscription purchase Play reports, or null if the connection cannot be set up
     * or drops. Unlike getPurchaseByProductId, cancelling the caller closes the connection.
     */
    private suspend fun getAllActivePurchases(): List<Purchase>? = suspendCancellableCoroutine {

        // Shared by the disconnect, setup and query callbacks so that only the first of them
        // publishes a result.
        val completed = AtomicBoolean(false)

        val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()

        val billingClient =
            BillingClient.newBuilder(context).enablePendingPurchases(pendingPurchasesParams)
                .setListener { _, _ -> }
                .build()

        // Ensures a result can only be published once; a second resume would throw.
        fun resumeOnce(purchases: List<Purchase>?) {
            if (completed.compareAndSet(false, true)) {
                it.resume(purchases)
            }
        }

        // Without this, a cancelled caller would leave the billing connection open until a
        // callback arrived.
        it.invokeOnCancellation {
            billingClient.endConnection()
        }
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "getAllActivePurchases; onBillingServiceDisconnected" }
                    billingClient.endConnection()
                    resumeOnce(null)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "getAllActivePurchases; onBillingSetupFinished=$billingResult" }
                    // A non-OK setup result ends the connection and returns early, so no purchase
                    // query is attempted.
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        billingClient.endConnection()
                        resumeOnce(null)
                        return
                    }
                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    // The query's billing result is not inspected; the list delivered by Play is
                    // passed on as it is.
                    billingClient.queryPurchasesAsync(params) { _, purchases ->
                        billingClient.endConnection()
                        resumeOnce(purchases)
                    }
                }
            }
        )
    }

    /**
     * A cold flow: each collection fetches offerings again and emits one list of products from the
     * current offering. Packages without Google ProductDetails are skipped.
     */
    override val availableProducts: Flow<List<Product>> = flow {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "getAvailableProducts" }
        val products = getOffering(null)?.availablePackages?.mapNotNull { availablePackage ->
            availablePackage.product.googleProduct?.productDetails?.let { pd -> getProduct(pd) }
        } ?: emptyList()
        logger.d(TAG, LoggingMetaTags.subscriptions) { "getAvailableProducts products: $products" }
        emit(products)
    }.catch { e ->
        logger.e(TAG, LoggingMetaTags.subscriptions) { "getAvailableProduct: $e" }
        // Errors thrown while building the list reach collectors as a single empty list instead of
        // an exception.
        emit(listOf())
    }

    /**
     * When no config matches the product id, the product still gets built, with an empty name and
     * tier and a weight of 0.
     */
    private suspend fun getProduct(it: ProductDetails): Product {
        val productConfig = withContext(Dispatchers.IO) {
            getProductConfig(it.productId)
        }

        val name = productConfig?.name ?: ""
        val weight = productConfig?.weight ?: 0
        val tier = productConfig?.tier ?: ""

        return it.toModelProduct(name, weight, tier)
    }

    /**
     * Returns null both for a RevenueCat error callback and for a throw from the SDK call, such as
     * before the SDK is configured.
     */
    private suspend fun fetchOfferings(): Offerings? {
        return try {
            suspendCancellableCoroutine<Offerings?> { cont ->
                Purchases.sharedInstance.getOfferingsWith(
                    { error ->
                        logger.e(TAG, LoggingMetaTags.subscriptions) { "fetchOfferings() : $error" }
                        cont.resume(null)
                    },
                    { offerings ->
                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "fetchOfferings offerings: $offerings"
                        }
                        cont.resume(offerings)
                    }
                )
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.subscriptions) { "fetchOfferings() threw: ${"$e"}" }
            null
        }
    }

    /**
     * Buys the first package in the current offering whose product id matches productId before the
     * ":" separator. If no offering or package matches, nothing happens and nothing is reported.
     */
    override suspend fun launchPurchaseProduct(productId: String, activity: Activity, onPaymentSuccess: () -> Unit) {
        try {
            getOffering(null)?.availablePackages?.let {
                it.onEach { availablePackage ->
                    logger.e(TAG, LoggingMetaTags.subscriptions) { "launchPurchaseProduct; availablePackage= $availablePackage" }
                }
            }?.firstOrNull {
                // For example, a package product id "premium:monthly" matches productId "premium".
                it.product.id.substringBefore(":") == productId
            }?.let {
                    rmPackage ->

                Purchases.sharedInstance.purchaseWith(
                    PurchaseParams.Builder(activity, rmPackage).build(),
                    { error, userCancelled ->
                        logger.e(TAG, LoggingMetaTags.subscriptions) {
                            "launchPurchaseProduct() : $error and userCancelled : $userCancelled"
                        }
                        // Only a user cancellation produces an event; every other purchase error
                        // is only logged.
                        if (userCancelled) {
                            // Uses a new Main-dispatcher scope for each event, because the SDK
                            // callback is not a suspend context and emit must run in a coroutine.
                            CoroutineScope(Dispatchers.Main).launch {
                                _purchaseCanceledFlow.emit(Unit)
                            }
                        }
                    },
                    { transact, customerInfo ->
                        logger.e(TAG, LoggingMetaTags.subscriptions) {
                            "launchPurchaseProduct; transact=$transact, customerInfo=$customerInfo"
                        }
                        // onPaymentSuccess runs before the completed event is emitted, and both
                        // run on the main thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            onPaymentSuccess()
                            _purchaseCompletedFlow.emit(Unit)
                        }
                    }
                )
            }

        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.subscriptions, t = e ) { "Failed to launch purchase product" }
        }
    }

    /**
     * Invokes the config lambda on every lookup, logs each entry, and returns the first entry
     * whose id equals productId, or null. Callers run it on Dispatchers.IO.
     */
    private suspend fun getProductConfig(productId: String) = subsProductConfig().also {
        it.forEach { filtered ->
            logger.d(TAG, LoggingMetaTags.subscriptions) { "getProductConfig; filtered $filtered" }
        }
    }.firstOrNull { productConfig -> productConfig.id == productId }

    // ── Device entitlement check ──────────────────────────────────────────────

    /**
     * Checks the current device's subscription entitlements via RevenueCat's customer info.
     * Returns [DeviceEntitlementCheck.Unknown] if no answer arrives within the timeout.
     */
    override suspend fun checkDeviceEntitlement(): DeviceEntitlementCheck {
        // The 5-second limit covers both reads and the wait between them. For example, a first
        // read that throws immediately, a wait of up to 1500 ms and a slow second read together
        // must finish within 5000 ms, or the result is Unknown.
        val result = withTimeoutOrNull(DEVICE_ENTITLEMENT_CHECK_TIMEOUT_MS) {
            // This first read can fail if the RevenueCat SDK hasn't been configured yet.
            val first = readDeviceEntitlement()
            // first is null only when the SDK call threw; an error callback yields Unknown and is
            // not retried.
            first ?: run {
                // SDK not configured yet — wait for it, then retry once.
                waitUntilConfigured(RETRY_WAIT_FOR_CONFIGURED_MS)
                // If this second read also throws, it returns null, which is mapped to Unknown
                // below.
                readDeviceEntitlement()
            }
        }
        // The result is never null: a timeout, a failed retry and any uncertain answer all become
        // Unknown.
        return result ?: DeviceEntitlementCheck.Unknown
    }

    /**
     * One read of [Purchases.getCustomerInfoWith], mapped to [DeviceEntitlementCheck].
     * Returns [DeviceEntitlementCheck.Unknown] on a RevenueCat error, and null if the call
     * threw — the caller waits and retries in that case.
     */
    private suspend fun readDeviceEntitlement(): DeviceEntitlementCheck? {
        // The null result on a throw is what tells checkDeviceEntitlement to wait for
        // configuration and retry.
        return try {
            suspendCancellableCoroutine<DeviceEntitlementCheck> { cont ->
                Purchases.sharedInstance.getCustomerInfoWith(
                    onError = { error ->
                        logger.e(TAG, LoggingMetaTags.subscriptions) { "checkDeviceEntitlement() error: $error" }
                        cont.resume(DeviceEntitlementCheck.Unknown)
                    },
                    onSuccess = { info ->
                        logger.d(TAG, LoggingMetaTags.subscriptions) { "checkDeviceEntitlement() confirmed entitlements.active.keys=${info.entitlements.active.keys}" }
                        cont.resume(
                            if (info.entitlements.active.isEmpty()) {
                                // An empty set of active entitlements is the only case reported as
                                // a definite answer.
                                DeviceEntitlementCheck.ConfirmedNone
                            } else {
                                // Any active entitlement maps to Unknown, the same value as an
                                // error, so callers cannot tell these cases apart from this
                                // result.
                                DeviceEntitlementCheck.Unknown
                            }
                        )
                    }
                )
            }
        } catch (e: Exception) {
            // Likely the SDK isn't configured yet; the caller retries.
            logger.e(TAG, LoggingMetaTags.subscriptions) { "checkDeviceEntitlement() threw (SDK likely not configured yet): $e" }
            null
        }
    }

    // ── SDK readiness gate ────────────────────────────────────────────────────

    /**
     * Suspends until the RevenueCat SDK has been configured, bounded by [timeoutMs].
     *
     * Fail-open: returns when configured OR when [timeoutMs] elapses.
     */
    private suspend fun waitUntilConfigured(timeoutMs: Long) {
        withTimeoutOrNull(timeoutMs) {
            // Checks the flag every 100 ms; with a 1500 ms limit that is at most about 15 checks
            // before giving up silently.
            while (!Purchases.isConfigured) {
                delay(CONFIGURED_POLL_INTERVAL_MS)
            }
        }
    }

    companion object {
        const val TAG = "RevCatManager"
        /**
         * Upper bound on the whole checkDeviceEntitlement call, including the retry and its wait.
         */
        private const val DEVICE_ENTITLEMENT_CHECK_TIMEOUT_MS = 5_000L

        /** Poll interval while waiting for the SDK to be configured. */
        private const val CONFIGURED_POLL_INTERVAL_MS = 100L

        /** Max time to wait for RevenueCat SDK configuration before retrying (fail-open). */
        const val RETRY_WAIT_FOR_CONFIGURED_MS = 1_500L
    }
}
