/*
 * Validates the device's subscription purchases with the Upsx account service and reports the
 * top-ranked purchase to the logged-in user's account. Each receipt check runs on the IO
 * dispatcher in a launched job that is joined before returning, so callers get finished results,
 * and fetchSubscriptionReceiptsById blocks its calling thread until all checks end.
 * logPurchaseOnServer validates the chosen purchase under the logged-out device account, then,
 * under the logged-in account, combines the receipt's times, the product's pricing phase and its
 * subscription period into purchase data. Product ids are hard-coded both in the ranking list and
 * in the three product-family checks; an id missing from them ranks last and gets an empty product
 * name.
 */
package com.weather.Weather.util

import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.CreatePurchaseData
import com.weather.Weather.upsx.net.ReceiptValidationBody
import com.weather.Weather.upsx.net.SubscriptionReceipt
import com.weather.Weather.upsx.net.VendorReceiptData
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.premiumkit.billing.GoogleBillingManager
import com.weather.purchases.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Date

object PurchaseUtil {

    /**
     * Ranking for getMostRecentValidPurchase, where a lower index wins: pro subscriptions outrank
     * ad-free v2, which outranks the legacy products.
     */
    private val productIdSortOrder = listOf(
        "com.weather.twc.iap.renewing.1year.pro",
        "com.weather.twc.iap.renewing.1month.pro",
        "premium.pro.annual",
        "premium.pro.monthly",
        "adfree.v2.yearly",
        "adfree.v2.monthly",
        "com.weather.twc.iap.renewing.1year.1",
        "flagship.adfree"
    )

    private suspend fun fetchActiveReceiptData(
        coroutineScope: CoroutineScope,
        purchaseToken: String,
        productId: String
    ): SubscriptionReceipt? {
        var receipt: SubscriptionReceipt? = null
        // The job inherits the caller's context plus the IO dispatcher, and the join below makes
        // sure receipt has been assigned before it is read; a null result from validation is
        // returned as null.
        val job = CoroutineScope(coroutineScope.coroutineContext + Dispatchers.IO).launch {
            val account = Upsx.getLoggedOutAccount()
            receipt = account.validateActiveSubscription(ReceiptValidationBody(purchaseToken, productId))
        }
        job.join()
        return receipt
    }

    /**
     * Differs from fetchActiveReceiptData only by calling validateSubscription, which the code
     * uses for purchase history records.
     */
    private suspend fun fetchReceiptData(
        coroutineScope: CoroutineScope,
        purchaseToken: String,
        productId: String
    ): SubscriptionReceipt? {
        var receiptData: SubscriptionReceipt? = null
        val job = CoroutineScope(coroutineScope.coroutineContext + Dispatchers.IO).launch {
            val account = Upsx.getLoggedOutAccount()
            receiptData = account.validateSubscription(ReceiptValidationBody(purchaseToken, productId))
        }
        job.join()
        return receiptData
    }

    /**
     * Picks the purchase whose product comes first in [productIdSortOrder];
     * unknown products rank last, ties keep the earlier purchase.
     */
    private fun getMostRecentValidPurchase(purchases: List<Purchase>?): Purchase? {
        if (purchases.isNullOrEmpty()) {
            return null
        }
        var minIndex = Int.MAX_VALUE
        var mostRecentPurchase: Purchase? = null

        for (purchase in purchases) {
            var nextIndex = productIdSortOrder.indexOf(purchase.productId)
            if (nextIndex == -1) {
                nextIndex = Int.MAX_VALUE
            }
            // Strict comparison keeps the earlier purchase on ties. Example: [adfree.v2.monthly,
            // premium.pro.annual] first takes the v2 one with index 5, then switches to
            // premium.pro.annual at index 2. A list with only unknown ids returns its first
            // element.
            if (mostRecentPurchase == null || minIndex > nextIndex) {
                minIndex = nextIndex
                mostRecentPurchase = purchase
            }
        }

        return mostRecentPurchase
    }

    /**
     * The three id sets do not overlap, so the order of the checks does not change the result.
     */
    private fun getPurchaseProductName(purchase: Purchase): String {
        return when {
            isLegacySubscription(purchase) -> "ad-free"
            isPremiumProSubscription(purchase) -> "premium-pro"
            isAdFreeV2Subscription(purchase) -> "ad-free-v2"
            else -> ""
        }
    }

    private fun isAdFreeV2Subscription(purchase: Purchase): Boolean {
        return purchase.productId == "adfree.v2.yearly" ||
                purchase.productId == "adfree.v2.monthly"
    }

    private fun isLegacySubscription(purchase: Purchase): Boolean {
        return purchase.productId == "com.weather.twc.iap.renewing.1year.1" ||
                purchase.productId == "flagship.adfree"
    }

    private fun isPremiumProSubscription(purchase: Purchase): Boolean {
        return purchase.productId == "com.weather.twc.iap.renewing.1year.pro" ||
                purchase.productId == "com.weather.twc.iap.renewing.1month.pro" ||
                purchase.productId == "premium.pro.annual" ||
                purchase.productId == "premium.pro.monthly"
    }

    /**
     * Validates the receipts of the current purchases one after another and returns them by product id.
     * When there are no current purchases, only the first purchase history record is validated.
     */
    fun fetchSubscriptionReceiptsById(coroutineScope: CoroutineScope): Map<String, SubscriptionReceipt?> {
        // Keyed by product id, so two purchases with the same id keep only the last receipt.
        val receipts = mutableMapOf<String, SubscriptionReceipt?>()
        // Each fetch joins its own job, so purchases are validated one at a time while this call
        // blocks the calling thread.
        runBlocking {
            val job = launch(Dispatchers.IO) {
                if (!GoogleBillingManager.purchases.isNullOrEmpty()) {
                    GoogleBillingManager.purchases?.forEach {
                        // Throws NullPointerException when a current purchase has no product id.
                        val productId = it.productId!!
                        receipts[productId] = fetchActiveReceiptData(coroutineScope, it.token, productId)
                    }
                } else {
                    GoogleBillingManager.purchasesHistory.firstOrNull()?.let {
                        receipts[it.productId] = fetchReceiptData(coroutineScope, it.token, it.productId)
                    }
                }
            }
            job.join()
        }
        return receipts
    }

    fun logPurchaseOnServer() {
        if (!GoogleBillingManager.hasValidLocalSubscription()) {
            return
        }

        // Cleared before any of the early returns below, and this method stores nothing back
        // itself.
        Upsx.repository.clearActiveLocalSubscriptionReceipt()

        Upsx.withLoggedOutDeviceAccount {
            // These returns leave only the lambda; logPurchaseOnServer itself then finishes with
            // nothing sent.
            val purchases = GoogleBillingManager.purchases ?: return@withLoggedOutDeviceAccount
            val mostRecentPurchase = getMostRecentValidPurchase(purchases) ?: return@withLoggedOutDeviceAccount

            val purchaseToken = mostRecentPurchase.token
            val productId = mostRecentPurchase.productId

            val account = Upsx.getLoggedOutAccount()
            // Validated while still under the logged-out account; a null receipt is checked only
            // inside the logged-in block.
            val subscriptionReceipt =
                account.validateActiveSubscription(
                    ReceiptValidationBody(
                        purchaseToken,
                        productId
                    )
                )

            Upsx.withLoggedInDeviceAccount {
                // Nothing is sent when no user is logged in.
                if (Upsx.repository.isLoggedOut()) {
                    return@withLoggedInDeviceAccount
                }

                val productDetails = GoogleBillingManager.getProductDetails(productId)
                val googleReceiptData = VendorReceiptData(purchaseToken, productId)
                val subscriptionPeriod = GoogleBillingManager.getLastSubscriptionPeriodInMonths(productId)
                val productName = getPurchaseProductName(mostRecentPurchase)
                // Uses the first pricing phase of the last offer listed for the product.
                val pricingPhase = productDetails
                    ?.subscriptionOfferDetails
                    ?.lastOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.firstOrNull()
                if (pricingPhase == null || subscriptionReceipt == null) {
                    return@withLoggedInDeviceAccount
                }
                // The receipt's millisecond timestamps become UTC ISO 8601 strings for the
                // transaction and expiration fields.
                val startTime = TwcDateFormatter.formatToUtcISO8601(Date(subscriptionReceipt.startTimeMillis.toLong()))
                val expiryTime = TwcDateFormatter.formatToUtcISO8601(Date(subscriptionReceipt.expiryTimeMillis.toLong()))
                // Keeps only digits and dots, so "$4.99" becomes "4.99" and then 4.99.
                val price = pricingPhase.formattedPrice
                    .filter { it.isDigit() || it == '.' }
                    .toDouble()
                val purchaseData = CreatePurchaseData(
                    price = price,
                    transactionDateTime = startTime,
                    expirationDateTime = expiryTime,
                    vendorReceiptData = googleReceiptData,
                    term = subscriptionPeriod.toLong(),
                    productName = productName,
                    productId = productId
                )
                // Sent only when a logged-in user account exists; otherwise the call is skipped.
                Upsx.getLoggedOutAccount().getLoggedInUserAccount()?.sendPurchaseToServer(purchaseData)
            }
        }
    }
}
