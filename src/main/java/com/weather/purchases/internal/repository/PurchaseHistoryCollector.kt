/*
 * Handles each purchase-history result from the billing service and updates the repository's
 * shared state from it. A failure is logged and leaves the data store untouched. A success saves
 * the list to the data store. Either way, the collector then sets serviceEmittedFirstHistory to
 * true and pushes the current subscription into _activeDeviceSub, or null when
 * getCurrentSubscription fails. The logging blocks come first, and no exception is thrown from
 * them.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.api.Purchase
import com.weather.purchases.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects purchase history results emitted by the billing service.
 * On success: saves the history to [MainPurchasesRepository.purchasesDataStore], then emits getCurrentSubscription() to [MainPurchasesRepository._activeDeviceSub].
 * On failure: only emits getCurrentSubscription() to [MainPurchasesRepository._activeDeviceSub].
 * In both cases [MainPurchasesRepository.serviceEmittedFirstHistory] is set to true before emitting.
 */
internal class PurchaseHistoryCollector(
    private val repository: MainPurchasesRepository,
) : FlowCollector<Result<List<Purchase>>> {
    override suspend fun emit(value: Result<List<Purchase>>) {
        val logger = repository.logger
        val subscriptions = LoggingMetaTags.subscriptions
        // Adapters are asked once to see if any would log, so the message string is built only
        // then, and each adapter is checked again before it is written to.
        if (logger.adapters.any { it.filter.d("MainPurchasesRepository", subscriptions) }) {
            val message = "svc.purchaseHistory.collect:: - $value emitted from svc"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainPurchasesRepository", subscriptions)) {
                    adapter.d("MainPurchasesRepository", subscriptions.distinct(), message)
                }
            }
        }
        // A failed Result returns here, so getOrThrow below only ever sees a success and cannot
        // throw.
        val error = value.exceptionOrNull()
        if (error != null) {
            val failSubscriptions = LoggingMetaTags.subscriptions
            if (logger.adapters.any { it.filter.d("MainPurchasesRepository", failSubscriptions) }) {
                val message = "svc.purchaseHistory.collect fail=$error"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainPurchasesRepository", failSubscriptions)) {
                        adapter.d("MainPurchasesRepository", failSubscriptions.distinct(), message)
                    }
                }
            }
            // The flag is set before the emit, so the first history counts as seen even when it
            // failed.
            repository.serviceEmittedFirstHistory.value = true
            repository._activeDeviceSub.emit(repository.getCurrentSubscription().getOrNull())
            return
        }
        val purchases = value.getOrThrow()
        val successSubscriptions = LoggingMetaTags.subscriptions
        if (logger.adapters.any { it.filter.d("MainPurchasesRepository", successSubscriptions) }) {
            val message = "svc.purchaseHistory.collect.success:: updating store and emitting current sub state=$purchases"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainPurchasesRepository", successSubscriptions)) {
                    adapter.d("MainPurchasesRepository", successSubscriptions.distinct(), message)
                }
            }
        }
        val dataStore = repository.purchasesDataStore
        // The save finishes before the flag is set and before the new state is emitted, because
        // each call suspends in order.
        dataStore.savePurchaseHistory(purchases)
        repository.serviceEmittedFirstHistory.value = true
        // getOrNull turns a failed subscription lookup into a null emission rather than an
        // exception.
        repository._activeDeviceSub.emit(repository.getCurrentSubscription().getOrNull())
    }
}
