/*
 * Queries the current subscription purchases, retrying through the manager's backoff helper, and
 * passes the outcome to the manager. The outcome goes to the history success handler or the
 * history error handler. The query is the same SUBS purchase query that PurchasesQueryBlock runs.
 * Only the two transient response codes accepted by isRetryableResult count as retryable.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.weather.purchases.api.PurchasesException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class QueryAllPurchasesForHistoryAction(
    private val manager: RealBillingManager,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The (result, purchases) pair comes from whichever attempt retryWithBackoff ends on. The
        // cap is 5 retries.
        val (result, purchases) = manager.retryWithBackoff(
            maxRetries = 5,
            isRetryableResult = { r1 -> isRetryableResult(r1) }
        ) {
            // Bridges the callback API into a suspend call that resumes with the result and
            // purchase list as one pair.
            suspendCancellableCoroutine { continuation ->
                manager.billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                ) { result, historyRecords ->
                    continuation.resume(result to historyRecords)
                }
            }
        }
        // Success needs both an OK code and a non-null list. An OK result with a null list goes to
        // the error path.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            manager.onGetPurchaseHistorySuccess(purchases)
        } else {
            manager.onGetPurchaseHistoryError(PurchasesException(
                "queryPurchasesAsync for SUBS (history) failed: code=${result.responseCode}, msg=${result.debugMessage}"
            ))
        }
    }

    companion object {
        /**
         * Only SERVICE_UNAVAILABLE and NETWORK_ERROR return true. Every other code, OK included,
         * is not retryable.
         */
        private fun isRetryableResult(result: BillingResult): Boolean {
            return result.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                result.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR
        }
    }
}
