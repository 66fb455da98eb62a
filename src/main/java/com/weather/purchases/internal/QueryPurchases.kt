/*
 * Fetches the user's subscription purchases with retries, keeps the ones that count as active, and
 * reports either that list or an error back to the manager. The query itself is delegated to
 * QueryPurchasesQuery and wrapped by the manager's backoff retry, while shouldRetry decides which
 * response codes are worth another attempt.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.weather.purchases.api.PurchasesException
import com.weather.purchases.logging.LoggingMetaTags

internal class QueryPurchases(private val manager: RealBillingManager) {
    suspend fun run() {
        // The pair returned by the retry wrapper is split into the billing result and the purchase
        // list, which may be null.
        val (result, rawPurchasesList) = manager.retryWithBackoff(
            retries = 5,
            rejectResponseCodesPredicate = { shouldRetry(it) },
            block = QueryPurchasesQuery(manager)::run
        )

        if (result.responseCode == BillingResponseCode.OK && rawPurchasesList != null) {
            // Only purchased and acknowledged items count as active: of three raw purchases where
            // one is pending and one is unacknowledged, just one reaches the success callback.
            val activeSubs = rawPurchasesList.filter { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged
            }
            manager.logger
                .d("GoogleBillingManager", LoggingMetaTags.subscriptions) {
                    "queryPurchases SUBS returned ${rawPurchasesList.size} raw, ${activeSubs.size} active. rawProducts=${rawPurchasesList.map { it.products }} activeProducts=${activeSubs.map { it.products }} activeOrderIds=${activeSubs.map { it.orderId }}"
                }
            manager.onGetActivePurchasesSuccess(activeSubs)
        } else {
            // Reached both for a non-OK code and for OK with a null list; the same message goes to
            // the non-fatal logger and to the error callback.
            val msg = "queryPurchases failed with code=${result.responseCode}, msg=${result.debugMessage}"
            manager.nonFatalLogger?.logNonFatal(
                RealBillingManager.BillingLibraryError(msg),
                msg
            )
            manager.onGetActivePurchasesError(PurchasesException(msg))
        }
    }

    companion object {
        // Transient service or network failures are retried.
        fun shouldRetry(result: BillingResult): Boolean =
            result.responseCode == BillingResponseCode.SERVICE_UNAVAILABLE ||
                result.responseCode == BillingResponseCode.NETWORK_ERROR
    }
}
