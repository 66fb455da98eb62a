/*
 * Handles a completed purchase for MainPurchasesRepository by logging it to each accepting logger
 * adapter and then clearing the repository's shared billing-flow-active flag. The logger and the
 * flag are fetched from the repository on every access, so this class keeps no state of its own.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Logs the purchase and marks the billing flow as no longer active.
 */
class BillingFlowObserverLambda1(
    private val repository: MainPurchasesRepository
) {
    suspend operator fun invoke(purchase: String) {
        val subscriptions = LoggingMetaTags.subscriptions
        // Build the message only if at least one adapter accepts this tag
        if (logger.adapters.any { it.filter.d(TAG, subscriptions) }) {
            val message = "Purchase $purchase, setting billing flow active=false"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, subscriptions)) {
                    adapter.d(TAG, subscriptions.distinct(), message)
                }
            }
        }
        // Runs whether or not any adapter logged, so the flag is always reset and collectors of
        // the flow receive false.
        isBillingFlowActive.value = false
    }

    private val isBillingFlowActive: MutableStateFlow<Boolean> get() = repository._isBillingFlowActive

    private val logger: Logger get() = repository.logger

    private companion object {
        const val TAG = "MainPurchasesRepository"
    }
}
