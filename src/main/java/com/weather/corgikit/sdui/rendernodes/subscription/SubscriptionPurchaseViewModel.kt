/*
 * Builds the Compose state for a subscription offer screen that shows one annual and one monthly
 * product. onDataChanged starts four collectors under one parent job: subscription, user type,
 * context params and offer config. Each collector writes a fresh copy of the shared state.
 * Subscription events are routed by vendor: Google subscriptions enable offers by comparing
 * product weights, Piano and Apple subscriptions disable both offers, and no active subscription
 * shows both. launchPurchaseFlow sets a flag that the next active Google subscription consumes to
 * report the purchase.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SubscriptionOfferMessageFeature
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.purchases.api.Product
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SubscriptionPurchaseViewModel(
    private val logger: Logger,
    private val purchasesLib: PurchasesLib,
    private val upsxLib: UpsxLib,
    private val contextDataRepository: ContextDataRepository,
    private val purchaseAnalyticsHandler: PurchaseAnalyticsHandler,
    private val appStateRepository: AppStateRepository,
    private val featuresRepository: FeaturesRepository,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
    data: SubscriptionOfferingsModelData,
) : SduiViewModel<SubscriptionOfferingsModelData>(data) {
    /**
     * Always replaced through copy, so every assignment triggers recomposition; the concurrent
     * collectors each copy whatever value is current when they write.
     */
    var state: SubscriptionOfferingsUiState by mutableStateOf(SubscriptionOfferingsUiState())

    /**
     * Holds the parent job of the collectors started in onDataChanged so onCleanup can cancel them
     * all at once.
     */
    private var job by cancelingJob()
    private var launchBillingFlowJob by cancelingJob()
    /**
     * Set when the billing flow starts and cleared by handleNewAndroidSub, so only the first
     * active subscription after a launch counts as a purchase.
     */
    private var billingFlowLaunched = false
    private var previousUserType: CurrentUserType? = null

    init {
        // Registers both configured product ids with analytics at construction, before any
        // collector starts.
        purchaseAnalyticsHandler.init(listOf(data.annualProductId, data.monthlyProductId))
    }

    private suspend fun getProductByProductId(productId: String): Product? {
        logger.d(TAG, LoggingMetaTags.upsx) { "getProductByProductId:: " }
        // Reads only the first emission of availableProducts, so each lookup sees the catalog
        // current at that moment; it returns null when no product has the id.
        return purchasesLib
            .availableProducts
            .first()
            .firstOrNull { product -> product.id == productId }
    }

    private suspend fun getNameFromProduct(productId: String): String =
        getProductByProductId(productId)?.name ?: ""

    /**
     * Returns the weight of the product with [productId], plus one for a 12-month term,
     * or 100 when the product isn't available.
     */
    private suspend fun getWeightFromProduct(productId: String) = getProductByProductId(productId)?.let { product ->
        val termWeight = product.term?.let { if (it == 12) 1 else null }
        // Example: weight 3 with term 12 gives 4, weight 3 with term 1 gives 3, and a product
        // missing from the catalog gives 100.
        product.weight + (termWeight ?: 0)
    } ?: 100

    /**
     * An offer is enabled when it isn't the subscribed product and its weight is at least
     * the weight of the subscribed product.
     */
    private suspend fun shouldEnableOffer(subscriptionProduct: Product, currentProductId: String): Boolean {
        val notOnPlan = subscriptionProduct.id != currentProductId
        val offerWeight = getWeightFromProduct(currentProductId)
        val subWeight = getWeightFromProduct(subscriptionProduct.id)

        // Example: the user is subscribed to monthly (weight 1), and annual has weight 2 with a 12
        // month term, so its weight is 3. Since 3 >= 1, annual is enabled, while monthly is
        // disabled because it is the current plan.
        return notOnPlan && (offerWeight >= subWeight)
    }

    /**
     * Launches the billing flow for [product].
     */
    fun launchPurchaseFlow(product: Product?, activity: Activity) {
        // A null product returns without setting billingFlowLaunched or reporting a selection.
        if (product == null) return
        launchBillingFlowJob = viewModelScope.launch {
            // The flag is set before the library call so that the subscription update caused by
            // this purchase is treated as new.
            billingFlowLaunched = true
            purchaseAnalyticsHandler.selected(product)
            purchasesLib.launchPurchaseFlow(product.id, product.offerToken, activity)
        }
    }

    /**
     * Updates the state for an active Google Play subscription, enabling the offers the user may still switch to.
     */
    private suspend fun handleAndroidSub(subscription: Subscription) {
        // Runs first so the purchase is reported and the flag cleared before the state is built;
        // the result becomes isReturnEventTriggered.
        val justPurchased = handleNewAndroidSub(subscription)
        val subscriptionProduct = subscription.product
        val annualProductState = ProductUiState(
            product = getProductByProductId(data.annualProductId),
            isEnabled = shouldEnableOffer(subscriptionProduct, data.annualProductId)
        )
        val monthlyProductState = ProductUiState(
            product = getProductByProductId(data.monthlyProductId),
            isEnabled = shouldEnableOffer(subscriptionProduct, data.monthlyProductId)
        )
        state = state.copy(
            annualProductState = annualProductState,
            monthlyProductState = monthlyProductState,
            subscriptionProduct = subscriptionProduct,
            isReturnEventTriggered = justPurchased
        )
    }

    /**
     * Subscriptions from other vendors disable both offers, and isReturnEventTriggered keeps its
     * previous value.
     */
    private suspend fun handleCrossPlatformSubs(subscription: Subscription) {
        val purchaseSubscription = subscription.product
        val annualProduct = getProductByProductId(data.annualProductId)
        val monthlyProduct = getProductByProductId(data.monthlyProductId)
        state = state.copy(
            annualProductState = ProductUiState(
                product = annualProduct,
                isEnabled = false
            ),
            monthlyProductState = ProductUiState(
                product = monthlyProduct,
                isEnabled = false
            ),
            subscriptionProduct = purchaseSubscription,
        )
    }

    /**
     * Reports a purchase when an active subscription arrives after the billing flow was launched.
     */
    private fun handleNewAndroidSub(subscription: Subscription) = if (billingFlowLaunched && subscription.isActive) {
        // Clearing the flag stops later emissions of the same active subscription from reporting a
        // second purchase.
        billingFlowLaunched = false
        purchaseAnalyticsHandler.purchased(subscription)
        true
    } else false

    /**
     * Shows both offers when the user has no active subscription.
     */
    private suspend fun handleNoSubs() {
        val annualProduct = getProductByProductId(data.annualProductId)
        val monthlyProduct = getProductByProductId(data.monthlyProductId)
        // Clears subscriptionProduct so the screen no longer treats the user as subscribed.
        state = state.copy(
            annualProductState = ProductUiState(
                product = annualProduct
            ),
            monthlyProductState = ProductUiState(
                product = monthlyProduct
            ),
            subscriptionProduct = null,
        )
    }

    suspend fun getAnnualBottomTag(offerIdConfig: Map<String, SubscriptionOfferMessageFeature.SubscriptionOffer>): String? {
        // A missing or empty offerId yields null. Otherwise the offerId keys into the config map,
        // and that entry's annual text is the tag, or null if the key is absent.
        val tag = getProductByProductId(data.annualProductId)?.offerId?.takeIf { it.isNotEmpty() }
            ?.let { offerIdConfig[it] }?.annual
        return tag
    }

    private suspend fun getMonthlyBottomTag(offerIdConfig: Map<String, SubscriptionOfferMessageFeature.SubscriptionOffer>): String? {
        // Same lookup as the annual tag, but it takes the entry's monthly text.
        val tag =
            getProductByProductId(data.monthlyProductId)?.offerId?.takeIf { it.isNotEmpty() }
                ?.let { offerIdConfig[it] }?.monthly
        return tag
    }

    suspend fun observeContextParamsFlow() {
        // Collects until the parent job is cancelled and overwrites only deviceMayHaveProfile on
        // each emission.
        contextDataRepository.contextParams.collect { contextParams ->
            state = state.copy(
                deviceMayHaveProfile = contextParams?.deviceMayHaveProfile.toBoolean()
            )
        }
    }

    suspend fun observeOfferFlow() {
        // Skips null feature maps, so the lookup waits until features have loaded.
        val flow = featuresRepository.features.filterNotNull()
        // Only the first matching emission is used, so config changes after that do not update the
        // tags. A missing feature entry becomes an empty FeatureResult, which leads
        // getConfigOrDefault to the default Config.
        val result = flow.map { featureMap ->
            @Suppress("UNCHECKED_CAST")
            (featureMap[SubscriptionOfferMessageFeature::class.java] as FeaturesRepository.FeatureResult<SubscriptionOfferMessageFeature, SubscriptionOfferMessageFeature.Config>?)
                ?: FeaturesRepository.FeatureResult<SubscriptionOfferMessageFeature, SubscriptionOfferMessageFeature.Config>()
        }.distinctUntilChanged().first()
        val config = result.getConfigOrDefault { SubscriptionOfferMessageFeature.Config() }
        val monthlyTag = getMonthlyBottomTag(config.offerIdConfig)
        val annualTag = getAnnualBottomTag(config.offerIdConfig)
        // A button with no tag is set to 45; a button with a tag keeps its current height from
        // state.
        val monthlyHeight = if (monthlyTag.isNullOrEmpty()) 45 else state.monthlyButtonHeight
        val annualHeight = if (annualTag.isNullOrEmpty()) 45 else state.annualButtonHeight
        state = state.copy(
            annualBottomTag = annualTag,
            monthlyBottomTag = monthlyTag,
            annualButtonHeight = annualHeight,
            monthlyButtonHeight = monthlyHeight
        )
    }

    suspend fun observeSubscriptionFlow() {
        // Every emission calls started() on analytics before the state is updated.
        upsxLib.subscriptionFlow.collect { subscription ->
            purchaseAnalyticsHandler.started()
            // A null or inactive subscription is handled the same as having no subscription.
            if (subscription != null && subscription.isActive) {
                when (subscription.vendorType) {
                    VendorType.GOOGLE -> handleAndroidSub(subscription)
                    VendorType.PIANO -> handleCrossPlatformSubs(subscription)
                    VendorType.APPLE -> handleCrossPlatformSubs(subscription)
                }
            } else {
                handleNoSubs()
            }
        }
    }

    suspend fun observeUserFlow() {
        // Unknown and Unregistered both mean logged out; only Registered sets isLoggedIn to true.
        upsxLib.userTypeFlow.collect { user ->
            val nState = when (user) {
                CurrentUserType.Unknown,
                CurrentUserType.Unregistered -> state.copy(isLoggedIn = false)

                CurrentUserType.Registered -> state.copy(isLoggedIn = true)
            }
            state = nState
            previousUserType = user
        }
    }

    override fun onCleanup() {
        // Ends the analytics session, then cancels the collectors and any pending billing launch.
        purchaseAnalyticsHandler.finished()
        job.cancel()
        launchBillingFlowJob.cancel()
    }

    fun reportIssue() {
        // Reads the current value of the actions flow at call time and invokes its support request
        // action.
        staticAssetsActionsRepo.actions.value.sendSupportRequest.invoke()
    }

    override fun onDataChanged(data: SubscriptionOfferingsModelData) {
        // The new data is stored before the collectors launch, so their product lookups use the
        // updated annual and monthly ids.
        this.data = data

        // The four observers run as children of one job, so cancelling job in onCleanup stops all
        // of them.
        job = viewModelScope.launch {
            launch { observeSubscriptionFlow() }
            launch { observeUserFlow() }
            launch { observeContextParamsFlow() }
            launch { observeOfferFlow() }
        }
    }

    companion object {
        const val TAG = "SubscriptionPurchaseViewModel"
    }
}
