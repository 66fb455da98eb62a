/*
 * Handles an error from the available-products flow. It reports the cause to each logging adapter
 * whose filter accepts the repository tag and subscriptions, then emits null to the repository's
 * active device subscription.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.api.Product
import com.weather.purchases.logging.LoggingMetaTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal class CatchAvailableProductsError(
    private val scope: CoroutineScope,
    private val repository: MainPurchasesRepository
) {
    suspend operator fun FlowCollector<Result<List<Product>>>.invoke(cause: Throwable) {
        // ensureActive throws CancellationException once the scope is cancelled, so nothing is
        // logged or emitted after that.
        scope.ensureActive()
        val logger = repository.logger
        val subscriptions = LoggingMetaTags.subscriptions
        if (logger.adapters.any { it.filter.e("MainPurchasesRepository", subscriptions) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.e("MainPurchasesRepository", subscriptions)) {
                    // The filter sees the subscriptions as they are, but the adapter gets them
                    // with duplicates removed.
                    adapter.e("MainPurchasesRepository", subscriptions.distinct(), cause, "svc.availableProducts.catch")
                }
            }
        }
        repository._activeDeviceSub.emit(null)
    }
}
