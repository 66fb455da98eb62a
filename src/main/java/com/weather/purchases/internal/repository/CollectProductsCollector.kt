/*
 * Collects each Result of products from the purchases service. It first logs the whole Result to
 * every adapter whose filter passes. On success it saves the list to the purchases data store. On
 * failure it logs again and emits null to the active device subscription. Either way it then sets
 * serviceEmittedFirstProducts, so that flag records that the service has answered at least once,
 * not that it succeeded.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.api.Product
import com.weather.purchases.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

private class CollectProductsCollector(
    private val repository: MainPurchasesRepository
) : FlowCollector<Result<List<Product>>> {

    override suspend fun emit(svcProducts: Result<List<Product>>) {
        val logger = repository.logger
        val subscriptions = LoggingMetaTags.subscriptions
        if (logger.adapters.any { it.filter.d("MainPurchasesRepository", subscriptions) }) {
            // The message is built only when some adapter will take it, since interpolating the
            // Result calls its toString.
            val message = "svc.availableProducts.collect - $svcProducts emitted from svc"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainPurchasesRepository", subscriptions)) {
                    adapter.d("MainPurchasesRepository", subscriptions.distinct(), message)
                }
            }
        }
        svcProducts.fold(
            onSuccess = { products ->
                repository.purchasesDataStore.saveAvailableProducts(products)
            },
            onFailure = {
                val failureLogger = repository.logger
                val failureSubscriptions = LoggingMetaTags.subscriptions
                if (failureLogger.adapters.any { it.filter.d("MainPurchasesRepository", failureSubscriptions) }) {
                    for (adapter in failureLogger.adapters) {
                        if (adapter.filter.d("MainPurchasesRepository", failureSubscriptions)) {
                            adapter.d(
                                "MainPurchasesRepository",
                                failureSubscriptions.distinct(),
                                "purchasesService.availableProducts.collect.onFailure"
                            )
                        }
                    }
                }
                repository._activeDeviceSub.emit(null)
            }
        )
        // This runs after the fold, so it becomes true even for a failure. If saving or emitting
        // throws, it stays unchanged.
        repository.serviceEmittedFirstProducts.value = true
    }
}
