/*
 * Runs a server-driven subscription upsell module: it decides whether a tap opens the paywall,
 * tracks that purchase flow, and reports a completed purchase to the UI. Observation starts in
 * onDataChanged, which follows the subscription flow and the feature-flag config. onModuleClicked
 * marks the paywall as launched, and onPurchaseCompleted asks the purchases library to refresh the
 * subscription. When the refreshed flow then emits an active Google subscription, the state
 * becomes PurchaseCompleted. The UI is expected to call onPostPurchaseActionsExecuted or
 * onPaywallDismissed to return the state to Idle.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logProfilePaywallPageViewedEvent
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

private const val TAG = "SubscriptionUpsellViewModel"

class SubscriptionUpsellViewModel constructor(
    data: SubscriptionUpsellViewModelData,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val upsxLib: UpsxLib,
    private val purchasesLib: PurchasesLib,
    private val purchaseAnalyticsHandler: PurchaseAnalyticsHandler,
    private val analyticsLogger: AnalyticsLogger,
    private val logger: Logger,
) : SduiViewModel<SubscriptionUpsellViewModelData>(data = data) {

    /**
     * The code in this class only ever sets three states here: Idle, ShowPaywall and
     * PurchaseCompleted.
     */
    private val _uiState = MutableStateFlow<SubscriptionUpsellUiState>(SubscriptionUpsellUiState.Idle)
    val uiState: StateFlow<SubscriptionUpsellUiState> = _uiState.asStateFlow()
    private val _hasActiveSubscription = MutableStateFlow(false)
    val hasActiveSubscription: StateFlow<Boolean> = _hasActiveSubscription.asStateFlow()

    /**
     * Set on the first paywall launch and never cleared, so every later dismissal without a
     * purchase calls finished().
     */
    private var analyticsStarted = false
    /**
     * Stays false until the config flow emits, and a null config also counts as disabled.
     */
    private var isRevCatEnabled = false

    private val cta = data.cta
    private var subscriptionObservationJob: Job by cancelingJob()
    private var featureFlagObservationJob: Job by cancelingJob()

    /**
     * Both flags are cleared together once an active Google subscription arrives after a launch,
     * so repeated emissions of that subscription do not log the purchase again.
     */
    private var paywallLaunched = false
    private var purchaseCompleted = false

    init {
        logger.d(TAG, LoggingMetaTags.viewModel) { "SubscriptionUpsellViewModel CREATED with cta=$cta" }
    }

    /**
     * Observation starts only here, and each call reassigns both jobs through the cancelingJob
     * delegate.
     */
    override fun onDataChanged(data: SubscriptionUpsellViewModelData) {
        logger.d(TAG, LoggingMetaTags.viewModel) { "onDataChanged called with id=${data.id}, cta=${data.cta}" }
        this.data = data

        subscriptionObservationJob = upsxLib.subscriptionFlow.onEach { subscription ->
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "Subscription flow emitted: subscription=${subscription?.product?.name}, " +
                        "isActive=${subscription?.isActive}, vendorType=${subscription?.vendorType}"
            }
            handleSubscriptionUpdate(subscription)
        }.launchIn(viewModelScope)

        featureFlagObservationJob = featureFlagsRepository.config.onEach { config ->
            val revCatInAppPurchasesEnabled = config?.isRevCatInAppPurchasesEnabled ?: false
            logger.d(TAG, LoggingMetaTags.viewModel) {
                "Feature flag isRevCatInAppPurchasesEnabled=$revCatInAppPurchasesEnabled"
            }
            isRevCatEnabled = revCatInAppPurchasesEnabled
        }.launchIn(viewModelScope)
    }

    private fun handleSubscriptionUpdate(subscription: Subscription?) {
        // A null subscription and an inactive one are handled the same way as having no
        // subscription.
        val isActiveSub = subscription?.isActive == true
        _hasActiveSubscription.value = isActiveSub
        if (!isActiveSub) {
            handleNoSubs()
        } else if (subscription != null) {
            when (subscription.vendorType) {
                VendorType.GOOGLE -> handleAndroidSub(subscription)
                VendorType.APPLE,
                VendorType.PIANO -> handleCrossPlatformSubs(subscription)
            }
        }
    }

    private fun handleCrossPlatformSubs(subscription: Subscription) {
        logger.d(TAG, LoggingMetaTags.viewModel) { "Cross-platform subscription detected: ${subscription.vendorType}" }
    }

    private fun handleNoSubs() {
        // Only a PurchaseCompleted state is reset, so a paywall that is already showing keeps its
        // ShowPaywall state.
        if (_uiState.value is SubscriptionUpsellUiState.PurchaseCompleted) {
            _uiState.value = SubscriptionUpsellUiState.Idle
        }
    }

    private fun handleAndroidSub(subscription: Subscription) {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "handleAndroidSub: paywallLaunched=$paywallLaunched, purchaseCompleted=$purchaseCompleted, " +
                    "isActive=${subscription.isActive}, product=${subscription.product.name}"
        }

        val shouldTriggerAction = handleNewAndroidSub(subscription)

        logger.d(TAG, LoggingMetaTags.viewModel) { "shouldTriggerAction=$shouldTriggerAction" }

        if (shouldTriggerAction) {
            _uiState.value = SubscriptionUpsellUiState.PurchaseCompleted
        }
    }

    /**
     * For example, a click sets paywallLaunched, the purchase callback refreshes the subscription,
     * and the flow then emits an active Google subscription. This returns true, logs purchased and
     * clears both flags. An active subscription that arrives without a launch returns false.
     */
    private fun handleNewAndroidSub(subscription: Subscription): Boolean {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "handleNewAndroidSub check: paywallLaunched=$paywallLaunched, isActive=${subscription.isActive}"
        }

        if (paywallLaunched && subscription.isActive) {
            paywallLaunched = false
            purchaseCompleted = false

            purchaseAnalyticsHandler.purchased(subscription)
            logger.d(TAG, LoggingMetaTags.viewModel) { "Purchase completed successfully: ${subscription.product.name}" }
            return true
        }

        logger.d(TAG, LoggingMetaTags.viewModel) { "handleNewAndroidSub returning false - conditions not met" }
        return false
    }

    fun onModuleClicked() {
        // This is a case-sensitive substring match, so any CTA containing that text is treated as
        // subscription management and opens no paywall.
        val isSubscriptionMgmt = cta.contains("Subscription Details")

        if (isRevCatEnabled && !isSubscriptionMgmt) {
            paywallLaunched = true
            _uiState.value = SubscriptionUpsellUiState.ShowPaywall

            analyticsLogger.logProfilePaywallPageViewedEvent("profile-subscriptions")

            purchaseAnalyticsHandler.started()
            analyticsStarted = true
        }
    }

    /**
     * After a purchase, paywallLaunched is left true so that the later subscription emission still
     * counts as a new purchase. The state goes to Idle on either branch.
     */
    fun onPaywallDismissed() {
        if (!purchaseCompleted) {
            paywallLaunched = false
            logger.d(TAG, LoggingMetaTags.viewModel) { "Paywall dismissed without purchase" }
            if (analyticsStarted) {
                purchaseAnalyticsHandler.finished()
            }
        } else {
            logger.d(TAG, LoggingMetaTags.viewModel) { "Paywall dismissed after purchase - waiting for subscription flow" }
        }
        _uiState.value = SubscriptionUpsellUiState.Idle
    }

    fun onPurchaseCompleted() {
        // This is set before the refresh is launched, so a dismissal that follows right away takes
        // the purchased branch.
        purchaseCompleted = true
        logger.d(TAG, LoggingMetaTags.viewModel) { "Purchase completed callback received from PaywallDialog" }

        logger.d(TAG, LoggingMetaTags.viewModel) { "Calling purchasesLib.refreshSubscription() to update subscription flow" }
        viewModelScope.launch {
            purchasesLib.refreshSubscription()
            logger.d(TAG, LoggingMetaTags.viewModel) { "refreshSubscription() completed" }
        }
    }

    fun onPostPurchaseActionsExecuted() {
        // The UI calls this after handling PurchaseCompleted, which lets a later purchase trigger
        // the state again.
        _uiState.value = SubscriptionUpsellUiState.Idle
    }

    /**
     * This uses the same rule as onModuleClicked, but it does not change any state.
     */
    fun shouldShowRevenueCatPaywall(): Boolean {
        val isSubscriptionMgmt = cta.contains("Subscription Details")
        val shouldShow = isRevCatEnabled && !isSubscriptionMgmt
        return shouldShow
    }

    override fun onCleanup() {
    }
}
