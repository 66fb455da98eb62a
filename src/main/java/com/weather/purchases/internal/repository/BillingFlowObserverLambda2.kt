/*
 * Reacts to a purchase event from MainPurchasesRepository by logging it through the repository's
 * logger adapters and then setting the repository's billing-flow-active state flow to false. Both
 * are reached through getters into the repository, so no copy is held here.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Logs the purchase and marks the billing flow as no longer active.
 */
class BillingFlowObserverLambda2(
    private val repository: MainPurchasesRepository
) {
    suspend operator fun invoke(purchase: String) {
        val subscriptions = LoggingMetaTags.subscriptions
        // Build the message only if at least one adapter accepts this tag
        if (logger.adapters.any { it.filter.d(TAG, subscriptions) }) {
            val message = "Purchase $purchase, setting billing flow active=false"
            for (adapter in logger.adapters) {
                // Checked again per adapter because the check above only proves that at least one
                // adapter accepts; the tags are deduplicated before being passed.
                if (adapter.filter.d(TAG, subscriptions)) {
                    adapter.d(TAG, subscriptions.distinct(), message)
                }
            }
        }
        isBillingFlowActive.value = false
    }

    private val isBillingFlowActive: MutableStateFlow<Boolean> get() = repository._isBillingFlowActive

    private val logger: Logger get() = repository.logger

    private companion object {
        const val TAG = "MainPurchasesRepository"
    }
}
