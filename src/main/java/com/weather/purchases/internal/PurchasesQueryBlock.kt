/*
 * Runs one SUBS purchase query as a suspend function and returns the billing result with the
 * purchase list. Callers pass it to retry logic.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class PurchasesQueryBlock(
    private val manager: RealBillingManager,
) : suspend () -> Pair<BillingResult, List<Purchase>?> {
    override suspend fun invoke(): Pair<BillingResult, List<Purchase>?> {
        // Resumes once, inside the queryPurchasesAsync callback. The list is typed nullable, so
        // callers check it along with the response code.
        return suspendCancellableCoroutine { continuation ->
            manager.billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { result, list ->
                continuation.resume(result to list)
            }
        }
    }
}
