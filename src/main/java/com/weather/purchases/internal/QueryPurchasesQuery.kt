/*
 * Wraps the billing client's callback-based subscription purchase query in a suspending call, so
 * QueryPurchases can pass run as the block that its retry wrapper invokes.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.suspendCancellableCoroutine

internal class QueryPurchasesQuery(private val manager: RealBillingManager) {
    // Suspends until the listener resumes the continuation with the billing result and purchases.
    suspend fun run(): Pair<BillingResult, List<Purchase>?> =
        suspendCancellableCoroutine<Pair<BillingResult, List<Purchase>?>> { continuation ->
            manager.billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryPurchasesResponseListener(continuation)
            )
        }
}
