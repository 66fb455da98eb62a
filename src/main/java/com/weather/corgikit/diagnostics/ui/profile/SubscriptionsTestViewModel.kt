/*
 * Keeps a Compose-observable state for a subscriptions diagnostics screen, filled from three
 * library flows, and forwards purchase requests. At construction, three coroutines start in the
 * view model's scope. Each copies its latest emission into one field of the state, so the fields
 * update independently. Purchase launches run as a separate job that replaces any earlier one.
 */
package com.weather.corgikit.diagnostics.ui.profile

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionsTestViewModel : ViewModel(), KoinComponent {
    private val purchasesLib: PurchasesLib by inject()
    private val upsxLib: UpsxLib by inject()
    private val logger: Logger by inject()

    /**
     * Each handle lets its setup method cancel the previous collector first, so two collectors of
     * the same flow never write the state at once.
     */
    private var refreshProductsJob: Job? = null
    private var refreshPurchasesJob: Job? = null
    private var refreshSubJob: Job? = null
    private var launchBillingFlowJob: Job? = null

    /**
     * Replaced as a whole via copy on every change, so Compose readers recompose; only this class
     * can assign it.
     */
    var uiState: SubscriptionsTestUiState by mutableStateOf(SubscriptionsTestUiState())
        private set

    init {
        logger.d(TAG, LoggingMetaTags.subscriptions) { "init:: " }
        setupProductsFlow()
        setupPurchaseHistoryFlow()
        setupSubscriptionFlow()
    }

    private fun setupProductsFlow() {
        refreshProductsJob?.cancel()
        refreshProductsJob = viewModelScope.launch {
            purchasesLib.availableProducts.collect { products ->
                uiState = uiState.copy(availableProducts = products)
            }
        }
    }

    private fun setupPurchaseHistoryFlow() {
        refreshPurchasesJob?.cancel()
        refreshPurchasesJob = viewModelScope.launch {
            purchasesLib.purchaseHistory.collect { purchases ->
                uiState = uiState.copy(purchaseHistory = purchases)
            }
        }
    }

    private fun setupSubscriptionFlow() {
        refreshSubJob?.cancel()
        refreshSubJob = viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.subscriptions) { "setupSubscriptionFlow:: collecting active subs flow" }
            upsxLib.subscriptionFlow.collect {
                // Copying keeps the products and purchase history that the other collectors set.
                uiState = uiState.copy(subscription = it)
            }
        }
    }

    fun clearSubmitState() {
        // Only submitState changes; the collected fields keep their values.
        uiState = uiState.copy(submitState = SubmitState.NOT_SUBMITTED)
    }

    fun launchPurchaseFlow(productId: String, offerToken: String, activity: Activity) {
        // A new call cancels the coroutine of any earlier call, so only the latest request keeps
        // running.
        launchBillingFlowJob?.cancel()
        launchBillingFlowJob = viewModelScope.launch {
            purchasesLib.launchPurchaseFlow(productId, offerToken, activity)
        }
    }

    companion object {
        private const val TAG = "SubscriptionsTestViewModel"
    }
}
