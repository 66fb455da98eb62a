/*
 * Logs a failure from the purchase-history flow at error level to every adapter whose filter
 * accepts the MainPurchasesRepository tag with the subscriptions meta tags. The cause is handed to
 * the adapters and is not rethrown, so the flow ends without further emission.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.api.Purchase
import com.weather.purchases.logging.LoggingMetaTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles errors in the purchase history flow.
 * Checks that the scope is still active and logs the error; the error is not re-thrown.
 */
internal class PurchaseHistoryErrorHandler(
    private val scope: CoroutineScope,
    private val repository: MainPurchasesRepository,
) {
    suspend fun invoke(collector: FlowCollector<Result<List<Purchase>>>, cause: Throwable) {
        // Throws CancellationException if the scope was cancelled, so nothing is logged for a
        // failure caused by cancelling.
        scope.ensureActive()
        val logger = repository.logger
        val subscriptions = LoggingMetaTags.subscriptions
        if (logger.adapters.any { it.filter.e("MainPurchasesRepository", subscriptions) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.e("MainPurchasesRepository", subscriptions)) {
                    adapter.e(
                        "MainPurchasesRepository",
                        subscriptions.distinct(),
                        cause,
                        "svc.purchaseHistory.catch::",
                    )
                }
            }
        }
    }
}
