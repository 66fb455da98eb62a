/*
 * Logs a product list to each logging adapter whose filter accepts the repository tag and current
 * subscriptions. Nothing is logged when no filter passes.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.api.Product
import com.weather.purchases.logging.LoggingMetaTags

internal class ProductsLogger(
    private val repository: MainPurchasesRepository
) {
    suspend operator fun invoke(products: List<Product>) {
        val logger = repository.logger
        val subscriptions = LoggingMetaTags.subscriptions
        if (logger.adapters.any { it.filter.d("MainPurchasesRepository", subscriptions) }) {
            // The string is built only after the any check passes, so it is not made when no
            // adapter wants it.
            val message = "availableProducts; purchasesDataStore.getAvailableProducts=$products"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainPurchasesRepository", subscriptions)) {
                    adapter.d("MainPurchasesRepository", subscriptions.distinct(), message)
                }
            }
        }
    }
}
