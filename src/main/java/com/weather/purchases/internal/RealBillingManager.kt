/*
 * Wraps the Play Billing client for subscriptions: start stores the caller's callbacks and, on the
 * first app ON_START, builds a BillingClient and connects it. A successful connection queries
 * product details, then active and historical purchases, and reports each through the stored
 * success or error callbacks. launchBillingFlow opens the purchase sheet, and the client's
 * purchases listener acknowledges new purchases and reports completion or cancellation.
 * Acknowledgement and product queries go through retryWithBackoff, which retries transient
 * response codes with doubling delays. All work runs in one supervisor scope, and start must run
 * before any other member because most state is lateinit.
 */
package com.weather.purchases.internal

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.weather.purchases.api.PurchasesException
import com.weather.purchases.logging.LoggingMetaTags
import androidx.lifecycle.Lifecycle
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds at most one BillingClient per instance, since billingClient is assigned only in start's
 * lifecycle collector and only while it is still null.
 */
internal class RealBillingManager : GoogleBillingManager {
    private lateinit var context: Context
    /**
     * Main dispatcher with a SupervisorJob, so an exception in one launched child does not cancel
     * the others; the query methods switch to Dispatchers.IO per launch, so the callbacks they
     * invoke run off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Null until the first ON_START event seen by start's first collector.
     */
    private var billingClient: BillingClient? = null
    private var nonFatalLogger: NonFatalLogger? = null


    // Internal debug / non-fatal exception
    internal data class BillingLibraryError(override val message: String) : Exception()
    /**
     * Both error types exist to hand a message-carrying exception to nonFatalLogger:
     * BillingLibraryError for an IllegalStateException from startConnection, this one for a non-OK
     * setup result.
     */
    internal data class BillingLibrarySetupFinishedError(override val message: String) : Exception()

    private lateinit var logger: Logger
    /**
     * Only each entry's id is read, in getProducts, to build the SUBS product-details query.
     */
    private lateinit var productsConfig: List<ProductConfig>
    /**
     * Callbacks stored by start; each is invoked inside a coroutine launched in scope, on Main or
     * IO depending on which method reports.
     */
    private lateinit var onGetProductsSuccess: suspend (List<ProductDetails>) -> Unit
    private lateinit var onGetProductsError: suspend (Throwable) -> Unit
    private lateinit var onGetActivePurchasesSuccess: suspend (List<Purchase>) -> Unit
    private lateinit var onGetActivePurchasesError: suspend (Throwable) -> Unit
    private lateinit var onGetPurchaseHistorySuccess: suspend (List<Purchase>) -> Unit
    private lateinit var onGetPurchaseHistoryError: suspend (Throwable) -> Unit
    private lateinit var onPurchaseCompleted: suspend () -> Unit
    private lateinit var onPurchaseCanceled: suspend () -> Unit
    /**
     * Set true on ON_START and false on ON_STOP by start's second collector.
     */
    private var isAppInForeground: Boolean = false

    /**
     * Must be called before any other member, because it fills the lateinit fields that
     * launchBillingFlow and the queries read. Client creation is deferred to the lifecycle stream,
     * so no connection is made until the app reaches ON_START.
     */
    override fun start(
        context: Context,
        logger: Logger,
        productsConfig: List<ProductConfig>,
        onGetProductsSuccess: suspend (List<ProductDetails>) -> Unit,
        onGetProductsError: suspend (Throwable) -> Unit,
        onGetActivePurchasesSuccess: suspend (List<Purchase>) -> Unit,
        onGetActivePurchasesError: suspend (Throwable) -> Unit,
        onGetPurchaseHistorySuccess: suspend (List<Purchase>) -> Unit,
        onGetPurchaseHistoryError: suspend (Throwable) -> Unit,
        nonFatalLogger: NonFatalLogger?,
        onPurchaseCompleted: suspend () -> Unit,
        onPurchaseCanceled: suspend () -> Unit,
        applicationLifeCycleFlow: ApplicationLifeCycleFlow
    ) {
        this.context = context
        this.logger = logger
        this.productsConfig = productsConfig
        this.onGetProductsSuccess = onGetProductsSuccess
        this.onGetProductsError = onGetProductsError
        this.onGetActivePurchasesSuccess = onGetActivePurchasesSuccess
        this.onGetActivePurchasesError = onGetActivePurchasesError
        this.onGetPurchaseHistorySuccess = onGetPurchaseHistorySuccess
        this.onGetPurchaseHistoryError = onGetPurchaseHistoryError
        this.onPurchaseCompleted = onPurchaseCompleted
        this.onPurchaseCanceled = onPurchaseCanceled
        this.nonFatalLogger = nonFatalLogger

        logger.d(TAG, LoggingMetaTags.subscriptions) { "start::" }

        // Create the billing client and connect once the app is in the foreground
        scope.launch {
            // Keeps collecting for as long as the stream emits; the null check means only the
            // first ON_START builds a client and later starts reuse it.
            applicationLifeCycleFlow.stream.collect { lifeCycle ->
                if (lifeCycle == Lifecycle.Event.ON_START && billingClient == null) {
                    billingClient = billingClient(
                        context = context,
                        logger = logger,
                        onPurchaseCompleted = onPurchaseCompleted,
                        onPurchaseCanceled = onPurchaseCanceled
                    )

                    // startBillingConnection suspends only in its IllegalStateException path, so
                    // the collector normally continues right after startConnection is issued; the
                    // setup result arrives later in the listener.
                    startBillingConnection()
                }
            }
        }

        // Track whether the app is in the foreground
        scope.launch {
            // A second, independent collector on the same stream that only updates
            // isAppInForeground and logs; ON_RESUME logs and changes nothing.
            applicationLifeCycleFlow.stream.collect { lifeCycle ->
                when (lifeCycle) {
                    Lifecycle.Event.ON_STOP -> {
                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "revalidateSubscriptionStatus: ApplicationLifeCycle.ON_STOP, cancel any active billingFlow"
                        }
                        isAppInForeground = false
                    }

                    Lifecycle.Event.ON_START -> {
                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "revalidateSubscriptionStatus: ApplicationLifeCycle.ON_START, set revalidationTime"
                        }
                        isAppInForeground = true
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "revalidateSubscriptionStatus: ApplicationLifeCycle.ON_RESUME, check revalidationTime"
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Builds a single-product flow for the given offer; the user's outcome arrives later in the
     * purchases listener set up in billingClient(), not through this method.
     */
    override fun launchBillingFlow(
        product: ProductDetails,
        offerToken: String,
        existingPurchaseToken: String?,
        activity: Activity
    ) {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "launchBillingFlow product=$product, offerToken=$offerToken" }

        val productDetailsParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product)
                    .setOfferToken(offerToken)
                    .build()
            )
        )

        // Only set SubscriptionUpdateParams when replacing an existing purchase
        existingPurchaseToken?.let {
            // With an old token the new subscription replaces that purchase using
            // CHARGE_FULL_PRICE; without one a plain new purchase flow is launched.
            productDetailsParams.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(it)
                    .setSubscriptionReplacementMode(
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
                    )
                    .build()
            )
        }

        // Null before the client exists, in which case no flow is launched and nothing after this
        // is logged.
        val responseCode = billingClient?.launchBillingFlow(
            /* activity = */ activity,
            /* params = */ productDetailsParams.build()
        )
        responseCode?.let {
            val code = it.responseCode
            val debugMessage = it.debugMessage
            logger.d(TAG, LoggingMetaTags.subscriptions) {
                "launchBillingFlow responseCode=$code debugMessage=$debugMessage"
            }
            // A non-OK code means the sheet did not open; it is only logged, and no callback tells
            // the caller.
            if (BillingClient.BillingResponseCode.OK != code) {
                logger.e(TAG, LoggingMetaTags.subscriptions) {
                    "Unable to launchBillingFlow product=$product, offerToken=$offerToken. responseCode=$code, debugMessage=$debugMessage"
                }
            }
        }
    }

    companion object {
        internal const val TAG = "GoogleBillingManager"
    }

    /**
     * Acknowledges one purchase by its token and returns true only for an OK result. The callback
     * is wrapped in suspendCancellableCoroutine and paired with Unit so it fits retryWithBackoff's
     * result-and-data shape.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // SERVICE_UNAVAILABLE, ERROR and NETWORK_ERROR are retried; any other code, including OK,
        // returns at once. With maxAttempts = 3 that is at most four calls, waiting 500, 1000 and
        // 2000 ms between them.
        val result = retryWithBackoff(
            maxAttempts = 3,
            isRetryable = {
                it.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                    it.responseCode == BillingClient.BillingResponseCode.ERROR ||
                    it.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR
            },
            block = {
                suspendCancellableCoroutine<Pair<BillingResult, Unit>> { cont ->
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                        cont.resume(billingResult to Unit)
                    }
                }
            }
        )

        // Every non-OK code lands in the else branch, including a transient code still present
        // after the final call.
        when (result.first.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                logger.i(TAG, LoggingMetaTags.subscriptions) {
                    "acknowledgePurchase:: successfully acknowledged"
                }
                return true
            }

            else -> {
                val debugMessage = result.first.debugMessage
                logger.e(TAG, LoggingMetaTags.subscriptions) {
                    "acknowledgePurchase:: failed. responseCode=${result.first.responseCode}, debugMsg=$debugMessage"
                }

                return false
            }
        }
    }

    // Query purchases for history
    private fun queryAllPurchasesForHistory() {
        // Runs the same SUBS query as queryPurchases but reports the full list unfiltered, with no
        // acknowledgement step.
        scope.launch(Dispatchers.IO) { // IO dispatcher
            val result = billingClient?.queryPurchasesAsync(
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            // A null result, when there is no client, is reported as an error whose message shows
            // responseCode=null.
            if (result != null && result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onGetPurchaseHistorySuccess.invoke(result.purchasesList)
            } else {
                onGetPurchaseHistoryError.invoke(
                    PurchasesException(
                        "queryAllPurchasesForHistory:: non-OK response responseCode=${result?.billingResult?.responseCode}"
                    )
                )
            }
        }
    }

    // NOTE: updatePurchases() invokes queryPurchases() and queryAllPurchasesForHistory()
    private fun updatePurchases() {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "updatePurchases::" }

        // Each query launches its own IO coroutine and returns at once, so the two run
        // concurrently and their callbacks can arrive in either order.
        scope.launch {
            // Fetch active purchase subscriptions.
            queryPurchases()

            // Fetch historical purchases.
            queryAllPurchasesForHistory()
        }
    }

    // Query active subscription purchases
    private fun queryPurchases() {
        // Reports only purchases whose acknowledgement returns OK: three returned purchases of
        // which two acknowledge give onGetActivePurchasesSuccess a list of two.
        scope.launch(Dispatchers.IO) { // IO dispatcher
            logger.d(TAG, LoggingMetaTags.subscriptions) { "queryPurchases::" }

            val validPurchases = mutableListOf<Purchase>()

            // Becomes true whenever a purchases list came back, even an empty one; the billing
            // response code itself is not checked.
            var totalDataQueried = false
            val result =
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            val purchases = result?.purchasesList

            purchases?.let {
                if (purchases.isNotEmpty()) {
                    purchases.forEachIndexed { index, purchase ->
                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "queryPurchases:: validating active subscriptions, purchase index=$index"
                        }
                        // Acknowledgements run one after another in list order, each with its own
                        // retries, before any callback fires.
                        if (acknowledgePurchase(purchase)) {
                            logger.d(TAG, LoggingMetaTags.subscriptions) {
                                "queryPurchases:: adding purchase index=$index"
                            }
                            validPurchases.add(purchase)
                        }
                    }
                } else {
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "queryPurchases:: No purchases found." }
                }
                totalDataQueried = true
            } ?: run {
                logger.d(TAG, LoggingMetaTags.subscriptions) {
                    "Empty response from process request for purchases"
                }
            }

            if (totalDataQueried) {
                logger.d(TAG, LoggingMetaTags.subscriptions) {
                    "queryPurchases:: got SUBS purchaseList " +
                        "totalPurchaseList size: ${validPurchases.size}, totalDataQueried: $totalDataQueried"
                }
                // An empty list, from no purchases or from every acknowledgement failing, is
                // reported as the "no items to restore" error.
                if (validPurchases.isNotEmpty()) {
                    onGetActivePurchasesSuccess.invoke(validPurchases)
                } else {
                    onGetActivePurchasesError.invoke(
                        PurchasesException("no items to restore")
                    )
                }
            } else {
                // When no purchases list came back at all, as with a null client, only this
                // warning is written and neither callback runs.
                logger.w(TAG, LoggingMetaTags.subscriptions) {
                    "queryPurchases:: NOT got SUBS purchase totalPurchaseList " +
                        "totalPurchaseList size: ${validPurchases.size}, totalDataQueried: $totalDataQueried"
                }
            }
        }
    }

    /**
     * Connects the billing client to the billing service.
     */
    private suspend fun startBillingConnection() {
        // The outcome arrives on the listener below: setup success leads to products and then
        // purchases, setup failure goes to onGetProductsError.
        logger.d(TAG, LoggingMetaTags.subscriptions) { "startBillingConnection:: setting up listeners" }

        try {
            billingClient?.startConnection(object : BillingClientStateListener {
                /**
                 * Called when the setup process is complete
                 */
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A failed setup is reported three ways (debug log, non-fatal,
                    // onGetProductsError), and the early return skips the product and purchase
                    // queries.
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        // Check billingResult for NonFatalLogger details
                        val responseCode = billingResult.responseCode
                        val debugMsg = billingResult.debugMessage

                        val debugMessage =
                            "onBillingSetupFinished; responseCode:$responseCode, debugMessage:$debugMsg"

                        logger.d(TAG, LoggingMetaTags.subscriptions) { debugMessage }

                        // Non-fatal
                        nonFatalLogger?.logNonFatal(
                            BillingLibrarySetupFinishedError(
                                debugMessage
                            ),
                            message = debugMessage
                        )

                        // The error callback is a suspend function while this listener is not,
                        // hence the launch.
                        scope.launch {
                            onGetProductsError.invoke(
                                PurchasesException(
                                    "Billing setup failed responseCode=${billingResult.responseCode}, debugMsg=${billingResult.debugMessage}"
                                )
                            )
                        }
                        return
                    }

                    // BillingClient is ready: fetch products and purchases.
                    scope.launch {
                        // getProducts suspends through its retries, so updatePurchases starts only
                        // after product details have been reported or failed.
                        getProducts()
                        updatePurchases()
                    }
                }

                /**
                 * Called when the billing service disconnects.
                 */
                override fun onBillingServiceDisconnected() {
                    // Only logs; reconnection is left to enableAutoServiceReconnection, set in
                    // billingClient().
                    logger.d(TAG, LoggingMetaTags.subscriptions) {
                        "onBillSvcDisconnect:: Billing service disconnected. " +
                            "Auto-reconnection will attempt to re-establish."
                    }
                }
            })
        } catch (e: IllegalStateException) {
            logger.e(TAG, LoggingMetaTags.subscriptions, e) {
                "IllegalStateException in startConnection"
            }
            // Waits one second before logging the non-fatal; the connection is not attempted again
            // here.
            delay(1000L)
            nonFatalLogger?.logNonFatal(
                BillingLibraryError(
                    "IllegalStateException during startConnection: ${e.message}"
                ),
                message = "Billing client startConnection failed"
            )
        }
    }

    /**
     * Returns true only after onGetProductsSuccess has been invoked.
     */
    private suspend fun getProducts(): Boolean {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "getProducts::" }

        val products = productsConfig.map { it.id }
        // An empty productsConfig returns false before any query, so neither product callback
        // fires in that case.
        if (products.isEmpty()) { return false }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                products.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS).build()
                }
            ).build()

        // Up to five retryable results with delays of 500, 1000, 2000, 4000 and 8000 ms, then one
        // final call; the 15000 ms cap is not reached at this count.
        val productDetailResult = retryWithBackoff(
            maxAttempts = 5,
            isRetryable = {
                it.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                    it.responseCode == BillingClient.BillingResponseCode.ERROR ||
                    it.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR
            },
            block = {
                suspendCancellableCoroutine<Pair<BillingResult, QueryProductDetailsResult?>> { cont ->
                    billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { result, details ->
                        cont.resume(result to details)
                    }
                }
            }
        )

        val responseCode = productDetailResult.first.responseCode
        val debugMsg = productDetailResult.first.debugMessage
        val productDetailsResult = productDetailResult.second
        val productDetails = productDetailsResult?.productDetailsList

        // Success needs both an OK code and a non-null details list; an OK result with a null list
        // is reported as an error.
        if (responseCode == BillingClient.BillingResponseCode.OK && productDetails != null) {
            onGetProductsSuccess.invoke(productDetails)
            return true
        } else {
            onGetProductsError.invoke(
                PurchasesException(
                    "Received non-OK product details response code=$responseCode, debugMsg=$debugMsg"
                )
            )
        }
        return false
    }

    /**
     * Builds the client whose listener receives purchase updates, including the outcome of flows
     * started by launchBillingFlow; the logger and callbacks passed in are the ones start stored.
     */
    private fun billingClient(
        context: Context,
        logger: Logger,
        onPurchaseCompleted: suspend () -> Unit,
        onPurchaseCanceled: suspend () -> Unit
    ): BillingClient {
        // Pending purchases are enabled for one-time products.
        return BillingClient.newBuilder(context)
            .setListener { billingResult, list ->
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage

                // An OK code with a null or empty list falls through to the final branch and is
                // logged as an error.
                if (responseCode == BillingClient.BillingResponseCode.OK && !list.isNullOrEmpty()) {
                    logger.d(TAG, LoggingMetaTags.subscriptions) {
                        "purchasesUpdatedListener:: OK response code + purchases. Acknowledging & Updating. "
                    }
                    val purchases = list
                    scope.launch {
                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "processPurchaseList::(sub) ${purchases.size}"
                        }
                        // Ends as "ack" if at least one purchase acknowledged OK; it only feeds
                        // the log line.
                        var ackStatus = "err"
                        purchases.forEach { purchase ->
                            if (acknowledgePurchase(purchase)) {
                                ackStatus = "ack"
                            }
                        }

                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "onPurchasesUpdated::subscriptions = success (DONE): $ackStatus"
                        }
                        // Runs after the acknowledgement loop whatever its outcome, so completion
                        // is reported even if every acknowledgement failed.
                        onPurchaseCompleted.invoke()
                    }
                } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    logger.i(TAG, LoggingMetaTags.subscriptions) {
                        "User has cancelled responseCode=$responseCode debugMsg=$debugMessage"
                    }
                    scope.launch {
                        // The cancel callback is a suspend function, so it is launched in scope
                        // from this non-suspending listener.
                        onPurchaseCanceled.invoke()
                    }
                } else {
                    // Handle any other error codes sent from the API.
                    val error = PurchasesException(
                        "purchasesUpdatedListener:: non-OK response responseCode=$responseCode debugMsg=$debugMessage"
                    )
                    // Any other code is only logged; neither onPurchaseCompleted nor
                    // onPurchaseCanceled runs.
                    logger.e(TAG, LoggingMetaTags.subscriptions, error) {
                        "purchasesUpdatedListener:: error"
                    }
                }
            }
            .enableAutoServiceReconnection()
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * Calls block until isRetryable rejects its result or maxAttempts retryable results have been
     * seen, then makes one more call and returns that result unchecked. Delays double from
     * baseDelayMs, capped at maxDelayMs: with maxAttempts = 7 the sixth delay would be 16000 and
     * is cut to 15000. With maxAttempts = 0, block runs once with no delay.
     */
    private suspend fun <T> retryWithBackoff(
        maxAttempts: Int = 3,
        baseDelayMs: Long = 500L,
        maxDelayMs: Long = 15000L,
        isRetryable: (BillingResult) -> Boolean,
        block: suspend () -> Pair<BillingResult, T>
    ): Pair<BillingResult, T> {
        var attempt = 0
        var delayMs = baseDelayMs
        while (attempt < maxAttempts) {
            val (result, data) = block()
            // A non-retryable result, including OK, is returned at once with its data.
            if (!isRetryable(result)) return result to data
            delay(delayMs)
            // Doubling happens after the wait, so the first retry waits exactly baseDelayMs.
            delayMs = (delayMs * 2).coerceAtMost(maxDelayMs)
            attempt++
        }
        // Final attempt without delay
        return block()
    }
}
