/*
 * Logs a passed-in serviceEmittedFirstProducts flag to every logging adapter whose filter accepts
 * the repository tag and the current subscriptions.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.logging.LoggingMetaTags

private class ServiceFirstProductsLogger(
    private val repository: MainPurchasesRepository
) {
    suspend operator fun invoke(serviceEmittedFirstProducts: Boolean) {
        val logger = repository.logger
        val subscriptions = LoggingMetaTags.subscriptions
        // Filters are checked twice, once by any and again per adapter, so only passing adapters
        // receive the message.
        if (logger.adapters.any { it.filter.d("MainPurchasesRepository", subscriptions) }) {
            val message = "availableProducts; serviceEmittedFirstProducts=$serviceEmittedFirstProducts"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainPurchasesRepository", subscriptions)) {
                    // The adapter receives the subscriptions with duplicates removed, while its
                    // filter was asked with the list as is.
                    adapter.d("MainPurchasesRepository", subscriptions.distinct(), message)
                }
            }
        }
    }
}
