/*
 * Fetches the user's subscription purchases from the Play Billing client and retries transient
 * failures. It then reports either an error or the purchased-and-acknowledged subset through
 * RealBillingManager's callbacks. Failures also go to the optional non-fatal logger. Debug logging
 * happens only when some logger adapter accepts the subscriptions tags.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.weather.purchases.api.PurchasesException
import com.weather.purchases.logging.LoggingMetaTags

/**
 * Only SERVICE_UNAVAILABLE and NETWORK_ERROR are retried, at most 5 times; any other code, or a
 * transient code that persists, reaches the result check below.
 */
internal suspend fun RealBillingManager.queryActivePurchases() {
    // query active purchases w/retry, retrying only on transient errors
    val (responseCode, purchasesList) = retryWithBackoff(
        maxRetries = 5,
        shouldRetry = {
            it.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                it.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR
        },
        block = {
            billingClient.queryPurchasesAsync(
                // build queryPurchaseParams
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ).let { it.billingResult to it.purchasesList }
        }
    )
    // handle result
    if (responseCode.responseCode != BillingClient.BillingResponseCode.OK || purchasesList == null) {
        // queryPurchases failed
        val msg = "queryPurchases failed with code=${responseCode.responseCode}, msg=${responseCode.debugMessage}"
        // This is skipped when nonFatalLogger is null, but the error callback still runs; an OK
        // code with a null list is treated as a failure too.
        nonFatalLogger?.logNonFatal(RealBillingManager.BillingLibraryError(msg), msg)
        // callback w/error
        onGetActivePurchasesError(PurchasesException(msg))
    } else {
        // only purchased and acknowledged entries count as active
        val activePurchases = purchasesList.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            purchase.isAcknowledged
        }
        // log result
        val subscriptions = LoggingMetaTags.subscriptions
        // The message is built only if at least one adapter accepts debug output for this tag, so
        // the product and order-id mapping is skipped otherwise; for example, 3 raw purchases with
        // one pending and one unacknowledged log as "3 raw, 1 active".
        if (logger.adapters.any { it.filter.d("GoogleBillingManager", subscriptions) }) {
            val msg = "queryPurchases SUBS returned ${purchasesList.size} raw, ${activePurchases.size} active. " +
                "rawProducts=${purchasesList.map { it.products }} " +
                "activeProducts=${activePurchases.map { it.products }} " +
                "activeOrderIds=${activePurchases.map { it.orderId }}"
            for (adapter in logger.adapters) {
                // Each adapter is checked again so that only the accepting ones receive the
                // message.
                if (adapter.filter.d("GoogleBillingManager", subscriptions)) {
                    adapter.d("GoogleBillingManager", subscriptions.distinct(), msg)
                }
            }
        }
        // callback w/success
        onGetActivePurchasesSuccess(activePurchases)
    }
}
