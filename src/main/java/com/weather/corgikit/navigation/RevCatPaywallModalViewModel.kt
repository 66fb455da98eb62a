/*
 * Tracks the analytics funnel for one paywall display, sharing two flags across calls.
 * onPaywallShown starts the funnel, onPurchaseCompleted refreshes the subscription and reports the
 * first active one, and onDismissed reports an abandoned funnel and then resets both flags for the
 * next display.
 */
package com.weather.corgikit.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.purchases.api.PurchasesLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class RevCatPaywallModalViewModel(
    private val purchasesLib: PurchasesLib,
    private val purchaseAnalyticsHandler: PurchaseAnalyticsHandler,
    private val logger: Logger,
) : ViewModel() {

    private companion object {
        const val TAG = "RevCatPaywallModal"
    }

    private var analyticsStarted: Boolean = false
    private var purchaseCompleted: Boolean = false

    fun onDismissed() {
        // Reports abandonment only when the funnel has started and no purchase was made, so a
        // dismissal before any showing logs nothing.
        if (!purchaseCompleted && analyticsStarted) {
            logger.d(TAG, LoggingMetaTags.viewModel) { "Paywall dismissed without purchase" }
            purchaseAnalyticsHandler.finished()
        }
        analyticsStarted = false
        purchaseCompleted = false
    }

    fun onPaywallShown(sourcePageKey: String) {
        // Extra showings are ignored until onDismissed clears the flag.
        if (analyticsStarted) return
        analyticsStarted = true
        logger.d(TAG, LoggingMetaTags.viewModel) { "Paywall shown, source=$sourcePageKey" }
        purchaseAnalyticsHandler.started(sourcePage = sourcePageKey)
    }

    fun onPurchaseCompleted() {
        // Set before the coroutine starts, so a dismissal during the refresh is not reported as
        // abandoned.
        purchaseCompleted = true
        logger.d(TAG, LoggingMetaTags.viewModel) { "Purchase completed - refreshing subscription" }
        viewModelScope.launch {
            purchasesLib.refreshSubscription()
            // Wait for the first emitted subscription that is active
            val activeSubscription = purchasesLib.activeDeviceSubscription
                .firstOrNull { it != null && it.isActive }
            // Null when the flow completes without emitting an active subscription.
            if (activeSubscription != null) {
                purchaseAnalyticsHandler.purchased(activeSubscription)
                logger.d(TAG, LoggingMetaTags.viewModel) { "Purchase funnel completed: ${activeSubscription.product.name}" }
            } else {
                logger.w(TAG, LoggingMetaTags.viewModel) { "No active subscription emitted after refresh - purchase event not logged" }
            }
        }
    }
}
