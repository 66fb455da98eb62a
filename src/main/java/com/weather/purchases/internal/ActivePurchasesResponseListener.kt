/*
 * Receives a Play Billing purchases query result for RevCatManagerImpl and hands it to a suspended
 * coroutine. On an OK code it debug-logs the purchase count and then each purchase's fields, then
 * resumes with the list. On any other code it resumes with null. Both paths go through resumeOnce
 * with the shared resumed flag, and the billing connection is ended afterwards either way.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.weather.purchases.logging.LoggingMetaTags
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

/**
 * The continuation gets null for a failed query and a possibly empty list for a successful one, so
 * callers can tell a failure from having no purchases.
 */
internal class ActivePurchasesResponseListener(
    private val impl: RevCatManagerImpl,
    private val billingClient: BillingClient,
    private val resumed: AtomicBoolean,
    private val cont: CancellableContinuation<List<Purchase>?>
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchasesList: MutableList<Purchase>) {
        val code = result.responseCode
        if (code == BillingClient.BillingResponseCode.OK) {
            // log result
            val logger = impl.logger
            val subscriptions = LoggingMetaTags.subscriptions
            // Both log blocks check the adapters first, so message strings are built only when
            // some adapter accepts debug output for the subscriptions tags.
            if (logger.adapters.any { it.filter.d("RevCatManager", subscriptions) }) {
                val msg = "getAllActivePurchases; found ${purchasesList.size} purchases"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("RevCatManager", subscriptions)) {
                        adapter.d("RevCatManager", subscriptions.distinct(), msg)
                    }
                }
            }
            // log each purchase
            purchasesList.forEachIndexed { i, purchase ->
                val purchaseLogger = impl.logger
                val purchaseSubscriptions = LoggingMetaTags.subscriptions
                if (purchaseLogger.adapters.any { it.filter.d("RevCatManager", purchaseSubscriptions) }) {
                    // One message is written per purchase, so a list of 3 logs purchase[0] through
                    // purchase[2] after the count line.
                    val msg = "getAllActivePurchases; purchase[$i] products=${purchase.products} orderId=${purchase.orderId} purchaseTime=${purchase.purchaseTime} " +
                            "purchaseState=${purchase.purchaseState} isAutoRenewing=${purchase.isAutoRenewing} isAcknowledged=${purchase.isAcknowledged} packageName=${purchase.packageName} developerPayload=${purchase.developerPayload} " +
                            "accountIdentifiers=${purchase.accountIdentifiers}"
                    for (adapter in purchaseLogger.adapters) {
                        if (adapter.filter.d("RevCatManager", purchaseSubscriptions)) {
                            adapter.d("RevCatManager", purchaseSubscriptions.distinct(), msg)
                        }
                    }
                }
            }
            // resume with list of purchases only if won the race for resume
            resumeOnce(resumed, cont, purchasesList)
        } else {
            // resume with null only if won the race for resume
            resumeOnce(resumed, cont, null)
        }
        // close billing connection
        billingClient.endConnection()
    }
}
