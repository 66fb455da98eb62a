/*
 * Acknowledges a batch of purchases through the billing manager and refreshes the manager's
 * purchases only when every acknowledgement succeeded. If any acknowledgement fails, it writes a
 * warning to the logger's adapters instead. In both cases it then runs the completion callback.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.Purchase
import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope

internal class PurchaseAcknowledgementHandler(
    private val purchases: List<Purchase>,
    private val manager: RealBillingManager,
    private val logger: Logger,
    private val onPurchaseCompleted: suspend () -> Unit,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // map runs every acknowledgement before the check, so one failure doesn't stop later
        // purchases from being acknowledged. An empty list gives an empty result, and all() on it
        // is true, so updatePurchases() still runs.
        val ackResults = purchases.map { purchase ->
            manager.acknowledgePurchase(purchase)
        }
        if (ackResults.all { it }) {
            manager.updatePurchases()
        } else {
            val subscriptions = LoggingMetaTags.subscriptions
            // Log only if at least one adapter accepts warnings for this tag
            if (logger.adapters.any { it.filter.w(TAG, subscriptions) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.w(TAG, subscriptions)) {
                        adapter.w(
                            TAG,
                            subscriptions.distinct(),
                            "Some purchases failed to acknowledge; skipping updatePurchases()"
                        )
                    }
                }
            }
        }
        // Runs after either branch, so callers are always told the batch finished.
        onPurchaseCompleted()
    }

    private companion object {
        const val TAG = "GoogleBillingManager"
    }
}
