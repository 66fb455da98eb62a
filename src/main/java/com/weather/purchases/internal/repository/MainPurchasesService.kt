/*
 * Bridges a Google Play billing manager to flows that the app observes for products, purchases and
 * purchase outcomes. On init, the service loads product configs and starts the billing manager,
 * which reports back through callbacks. Product details are cached first, because the purchase and
 * history callbacks resolve each purchase's product from that cache and enrich it with config
 * name, weight and tier. Active purchases and history are held in memory, de-duplicated against
 * each other, and re-emitted together as one list. When mock mode is on, Google's active list is
 * skipped so that purchases injected by hand stay in place.
 */
package com.weather.purchases.internal.repository

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.internal.GoogleBillingManager
import com.weather.purchases.internal.ProductConfig
import com.weather.purchases.internal.toModelProduct
import com.weather.purchases.internal.toModelPurchase
import com.weather.purchases.internal.toPrettyString
import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every cache field below is written only from billing callbacks or injectMockPurchases, and every
 * emission re-reads them, so the last writer decides what collectors see.
 */
public class MainPurchasesService(
    private val context: Context,
    private val logger: Logger,
    private val nonFatalLogger: NonFatalLogger,
    private val billingManager: GoogleBillingManager,
    private val subsProductConfig: suspend () -> List<ProductConfig>,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    /**
     * When true, active purchases reported by Google Play are ignored.
     * Use [injectMockPurchases] to push canned Purchases instead.
     */
    private val isMockEnabled: () -> Boolean = { false },
) : PurchasesService {

    // Starts empty, so any purchase or history that arrives before the products callback finds no
    // match and is converted with a null product.
    private var inMemoryProductDetails: List<ProductDetails> = emptyList()
    // Null means no active list has arrived yet; broadcastUpdatedPurchases and deDupePurchases
    // treat null like empty.
    private var inMemoryPurchases: List<Purchase>? = null
    private var inMemoryPurchaseHistory: List<Purchase>? = null

    // With replay set to 1, a collector that subscribes late still gets the most recent product
    // result at once.
    private val _availableProducts = MutableSharedFlow<Result<List<Product>>>(replay = 1)
    override val availableProducts: MutableSharedFlow<Result<List<Product>>> = _availableProducts

    private val _purchaseHistory = MutableSharedFlow<Result<List<Purchase>>>(replay = 1)
    override val purchasesHistory: MutableSharedFlow<Result<List<Purchase>>> = _purchaseHistory

    // With no replay and no buffer, an emit while nothing collects is dropped, so only current
    // subscribers see a completion.
    private val _purchaseCompletedFlow = MutableSharedFlow<Unit>()
    override val purchaseCompletedFlow: Flow<Unit> = _purchaseCompletedFlow

    private val _purchaseCanceledFlow = MutableSharedFlow<Unit>()
    override val purchaseCanceledFlow: Flow<Unit> = _purchaseCanceledFlow

    /**
     * Emits the combined active purchases and purchase history downstream.
     */
    private suspend fun broadcastUpdatedPurchases() {
        // Active purchases always come first in the combined list, followed by whatever history
        // survived de-duplication.
        val combined: MutableList<Purchase> = inMemoryPurchases
            ?.toMutableList()
            ?: mutableListOf<Purchase>() // handles null
        // now append historical (null-safe)
        combined.addAll(inMemoryPurchaseHistory ?: emptyList())

        //strategy is just to append inMemPurchases with inMemHist
        logger.d(TAG, LoggingMetaTags.subscriptions) { "broadcastUpdatedPurchases:: emitting purchases=$combined" }
        // Every call emits a new success, even if the lists are unchanged, and the history flow
        // replays it to late subscribers.
        _purchaseHistory.emit(Result.success(combined))
    }

    /**
     * Filters out any purchase in [inMemoryPurchaseHistory] that already exists in [inMemoryPurchases].
     * In other words, for each purchase in current purchases, remove it from the history (if there is a matching (productId,token,transactionTime triple)
     */
    private fun deDupePurchases() {
        // With either side null or empty there is nothing to match, so the history is left exactly
        // as it was.
        if (inMemoryPurchases.isNullOrEmpty() || inMemoryPurchaseHistory.isNullOrEmpty()) return

        val beforeDeDup = inMemoryPurchaseHistory.orEmpty().toList()
        // For example, active [A(tok1, t=100)] and history [A(tok1, t=100), A(tok0, t=50)] leave
        // history as [A(tok0, t=50)]. All three fields must match, so the same token with a
        // different time is kept.
        val tempFilteredHistory = inMemoryPurchaseHistory
            ?.filter { historyCandidate ->
                val dupe = inMemoryPurchases?.find { existing ->
                    existing.productId == historyCandidate.productId
                            && existing.token == historyCandidate.token
                            && existing.transactionTime == historyCandidate.transactionTime
                }
                dupe?.let { logger.d(TAG, LoggingMetaTags.subscriptions) { "deDupePurchases:: found/filtering dupe=$it" } }
                // Keeping only entries with no match makes the filter drop every history item
                // already in the active list.
                dupe == null
            }
        inMemoryPurchaseHistory = tempFilteredHistory
        logger.d(TAG, LoggingMetaTags.subscriptions) { "deDupePurchases;beforeDeDup=$beforeDeDup; After DeDup=${inMemoryPurchaseHistory}" }
    }

    // Sends a cancel signal with no billing involved; it reaches only collectors that are active
    // at that moment.
    override suspend fun emitMockPurchaseCanceled() {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "emitMockPurchaseCanceled:: emitting" }
        _purchaseCanceledFlow.emit(Unit)
    }

    override suspend fun emitMockPurchaseCompleted() {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "emitMockPurchaseCompleted:: emitting" }
        _purchaseCompletedFlow.emit(Unit)
    }

    // Invokes the suspend config source again on every call, so a caller that loops over products
    // fetches the config once per product. It returns the first config whose id matches, or null.
    override suspend fun getProductConfig(productId: String): ProductConfig? =
        subsProductConfig()
            .onEach {
                logger.d(TAG, LoggingMetaTags.subscriptions) {
                    "getProductConfig;productId=$productId; subproduct configuration=$it"
                }
            }.find { it.id == productId }

    // Same lookup as getProductConfig, but it matches on tier; when several configs share a tier,
    // the first in list order wins.
    override suspend fun getProductConfigByTier(tier: String): ProductConfig? =
        subsProductConfig()
            .onEach {
                logger.d(TAG, LoggingMetaTags.subscriptions) {
                    "getProductConfigByTier;productId=$tier; subproduct configuration=$it"
                }
            }.find { it.tier == tier }

    override fun init() {
        // Work starts on the main dispatcher, and the billing manager begins only after the config
        // list has resolved, so the manager always receives a complete config list.
        val mainScope = MainScope()
        mainScope.launch(Dispatchers.Main) {
            val prodConfigList = subsProductConfig()
            logger.d(TAG, LoggingMetaTags.subscriptions) { "init:: starting GoogleBillingManager. prodConfList=$prodConfigList" }
            billingManager.start(
                context = context,
                logger = logger,
                productsConfig = prodConfigList,
                onGetProductsSuccess = { rawProductDetails: List<ProductDetails> ->
                    logger.d(TAG, LoggingMetaTags.subscriptions) {
                        "onGetProductsSuccess:: received rawProductDetails(size=${rawProductDetails.size})"
                    }
                    rawProductDetails.forEach { rawProduct ->
                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "onGetProductsSuccess; rawProduct=\n${rawProduct.toPrettyString()}"
                        }
                    }

                    inMemoryProductDetails = rawProductDetails

                    val convertedToModelProductDetails = inMemoryProductDetails.map {
                        // A product with no config still becomes a model product, with a blank
                        // name and tier and a weight of zero.
                        val productConfig = getProductConfig(it.productId)
                        it.toModelProduct(
                            productConfig?.name ?: "",
                            productConfig?.weight ?: 0,
                            productConfig?.tier ?: "",
                        )
                    }
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "onGetProductsSuccess:: Emitting convertedToModelProductDetails=$convertedToModelProductDetails" }
                    _availableProducts.emit(Result.success(convertedToModelProductDetails))
                },
                onGetProductsError = { throwable ->
                    nonFatalLogger.e(
                        logger = logger,
                        tag = TAG,
                        message = "onGetProductsError:: failed to get rawProductDetails",
                        throwable = throwable,
                    )
                },
                onGetActivePurchasesSuccess = { rawActivePurchases -> //this is from google, NOT from mock! Please note, until mock is disabled, all google purchase data is IGNORED
                    if (isMockEnabled()) {
                        logger.d(TAG, LoggingMetaTags.subscriptions) {
                            "onGetActivePurchasesSuccess:: mock-billing toggle ON, ignoring Google Play list (size=${rawActivePurchases.size})"
                        }
                        // This leaves only this callback. inMemoryPurchases keeps any injected
                        // mock list, and nothing is broadcast from here.
                        return@start
                    }
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "onGetActivePurchasesSuccess:: got purchases=$rawActivePurchases" }

                    rawActivePurchases.forEach { logger.d(TAG, LoggingMetaTags.subscriptions) { "onGetActivePurchasesSuccess;before filter; purchases=$it" } }
                    val filtered = rawActivePurchases.filter { it.purchaseState == PURCHASED }
                    filtered.forEach { logger.d(TAG, LoggingMetaTags.subscriptions) { "onGetActivePurchasesSuccess;after filter; purchases=$it" } }

                    val convertedPurchases = filtered.map {

                        // A purchase is matched to the last product id it lists. If the product
                        // cache is still empty, no match is found.
                        val googleProdDetails = inMemoryProductDetails.firstOrNull { product ->
                            product.productId == it.products.lastOrNull()
                        }

                        logger.d(TAG, LoggingMetaTags.subscriptions) { "onGetActivePurchasesSuccess;google purchase:$googleProdDetails, from memory=$it" }

                        // With no matching product details, the lookup finds no usable config, so
                        // the defaults below apply.
                        val productConfig = getProductConfig(googleProdDetails?.productId ?: "")
                        val modelProd = googleProdDetails?.toModelProduct(
                            productConfig?.name ?: "",
                            productConfig?.weight ?: 0,
                            productConfig?.tier ?: "",
                        )
                        // An unmatched purchase is logged as an error, but it is still converted
                        // and kept, carrying a null product.
                        if (modelProd == null) logger.e(TAG, LoggingMetaTags.subscriptions, null) {
                            "onGetActivePurchasesSuccess:: no matching product for purchase=$it"
                        }
                        // The filtered list is replaced wholesale, so purchases Google no longer
                        // reports as PURCHASED drop out of the cache.
                        it.toModelPurchase(modelProd)
                    }
                    inMemoryPurchases = convertedPurchases
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "onGetActivePurchasesSuccess:: convertedPurchases=$inMemoryPurchases" }
                    deDupePurchases()
                    broadcastUpdatedPurchases()
                },
                onGetActivePurchasesError = { throwable ->
                    nonFatalLogger.e(
                        logger = logger,
                        tag = TAG,
                        message = "onGetActivePurchasesError:: failed to get active purchases",
                        throwable = throwable,
                    )
                },
                onGetPurchaseHistorySuccess = { rawPurchaseHistory ->
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "onGetPurchasesHistorySuccess::got history=$rawPurchaseHistory" }
                    val modelPurchaseList = rawPurchaseHistory.map { googlePurchase ->

                        val googleProduct = inMemoryProductDetails.firstOrNull {
                            // History goes through the same product resolution as active
                            // purchases, and history that arrives before product details ends up
                            // with null products.
                            it.productId == googlePurchase.products.lastOrNull()
                        }
                        // As in the active path, history without a matching product falls back to
                        // the default name, weight and tier.
                        val productConfig = getProductConfig(googleProduct?.productId ?: "")
                        val modelProd = googleProduct?.toModelProduct(
                            productConfig?.name ?: "",
                            productConfig?.weight ?: 0,
                            productConfig?.tier ?: "",
                        )
                        if (modelProd == null) logger.e(TAG, LoggingMetaTags.subscriptions, null) { "onGetActivePurchasesSuccess:: no matching product for purchaseHistory=$googlePurchase" }
                        // Unlike the active path, history is not filtered by purchase state, so
                        // every entry Google returns is kept before de-duplication.
                        googlePurchase.toModelPurchase(modelProd)
                    }

                    inMemoryPurchaseHistory = modelPurchaseList
                    logger.d(TAG, LoggingMetaTags.subscriptions) { "queryPurchaseHistoryAsyncCallback:: modelPurchaseList=$modelPurchaseList" }
                    deDupePurchases()
                    broadcastUpdatedPurchases()
                },
                onGetPurchaseHistoryError = { throwable ->
                    logger.e(TAG, LoggingMetaTags.subscriptions, throwable) { "onGetPurchaseHistoryError:: got error=$throwable" }
                    _purchaseHistory.emit(Result.failure(throwable))
                },
                nonFatalLogger = nonFatalLogger,
                onPurchaseCanceled = { _purchaseCanceledFlow.emit(Unit) },
                onPurchaseCompleted = { _purchaseCompletedFlow.emit(Unit) },
                applicationLifeCycleFlow = applicationLifeCycleFlow,
            )
        }
    }

    // Replaces the active list and broadcasts without calling deDupePurchases, so history entries
    // that match a mock purchase stay in the combined list until the next history callback.
    override suspend fun injectMockPurchases(purchases: List<Purchase>) {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "injectMockPurchases:: replacing inMemoryPurchases with ${purchases.size} mock purchase(s)" }
        inMemoryPurchases = purchases
        broadcastUpdatedPurchases()
    }

    // Buying is only possible for a product already cached by the products callback; before that
    // callback, every launch is only logged.
    override fun launchPurchaseFlow(
        productId: String,
        offerToken: String,
        existingPurchaseToken: String?,
        activity: Activity,
    ) {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "launchBillingFlow productId=$productId, offerToken=$offerToken, existingPurchaseOfferToken=$existingPurchaseToken" }
        // Lookup goes by productId alone; offerToken and existingPurchaseToken are passed on to
        // the billing manager unchecked.
        val productDetailsOfSubProductToBuy = inMemoryProductDetails.find { it.productId == productId }
        if (productDetailsOfSubProductToBuy != null) {
            billingManager.launchBillingFlow(
                offerToken = offerToken,
                product = productDetailsOfSubProductToBuy,
                existingPurchaseToken = existingPurchaseToken,
                activity = activity,
            )
        } else {
            // On a miss nothing is emitted to the purchase flows, so callers waiting for a
            // completed or canceled signal receive neither.
            logger.e(TAG, LoggingMetaTags.subscriptions, null) { "launchBillingFlow:: unable to find product with productId=$productId to launchBillingFlow" }
        }
    }

    public companion object {
        /**
         * The tag shared by every log call in the class, including those made inside the billing
         * callbacks.
         */
        private const val TAG = "MainPurchasesService"
    }
}
