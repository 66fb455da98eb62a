package com.weather.corgikit.ui.impl.onboarding

import com.revenuecat.purchases.Offering
import com.weather.purchases.api.Product
import com.weather.purchases.api.PurchasesLib
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.selects.select

/** Timeout for the onboarding subscription purchase, in milliseconds. */
internal const val ONBOARDING_SUBSCRIPTION_TIMEOUT_MS = 15_000L

/** Waits for the first emitted list that contains [productId] and returns that product; `null` if the flow ends without one. */
internal suspend fun Flow<List<Product>>.findProduct(productId: String): Product? =
    firstOrNull { it.any { p -> p.id == productId } }?.firstOrNull { it.id == productId }

/**
 * Runs [launchBilling] only after completed/canceled flow collectors are registered.
 *
 * Returns `true` if the purchase completed first, `false` if it was canceled first.
 */
internal suspend fun PurchasesLib.launchAndAwaitBillingResult(
    launchBilling: suspend () -> Unit,
): Boolean =
    coroutineScope {
        val completedSubscribed = CompletableDeferred<Unit>()
        val canceledSubscribed = CompletableDeferred<Unit>()

        val completedJob = async {
            (purchaseCompletedFlow() ?: emptyFlow())
                .onStart { completedSubscribed.complete(Unit) }
                .firstOrNull() ?: awaitCancellation()
            true
        }
        val canceledJob = async {
            (purchaseCanceledFlow() ?: emptyFlow())
                .onStart { canceledSubscribed.complete(Unit) }
                .firstOrNull() ?: awaitCancellation()
            false
        }

        completedSubscribed.await()
        canceledSubscribed.await()
        // Both collectors must be subscribed before billing starts, so a result emitted right
        // after launch cannot arrive before anyone is collecting.
        launchBilling()

        // Whichever flow emits first decides the result. The other job is cancelled because
        // coroutineScope would otherwise keep waiting on its flow and never return.
        select<Boolean> {
            completedJob.onAwait { result ->
                canceledJob.cancel()
                result
            }
            canceledJob.onAwait { result ->
                completedJob.cancel()
                result
            }
        }
    }

/**
 * For example, "en-US" becomes "en_us", so separator and case differences still match.
 */
private fun normalizeLocale(locale: String): String = locale.replace('-', '_').lowercase(Locale.ROOT)

internal fun Offering.shouldRenderRevenueCatPaywall(): Boolean {
    // A missing or non-map "paywall" entry, or "usePaywall" not exactly true, hides the paywall.
    val paywall = metadata["paywall"] as? Map<*, *> ?: return false
    if (paywall["usePaywall"] as? Boolean != true) return false

    // When locales are listed, the paywall is only shown for a matching current locale.
    val rawLocales = paywall["locales"] as? List<*>
    val locales = rawLocales?.filterIsInstance<String>().orEmpty()
    // Non-string entries are dropped, so a list holding no strings counts as unrestricted.
    if (locales.isEmpty()) return true
    val currentLocale = normalizeLocale(LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore))
    return locales.any { normalizeLocale(it) == currentLocale }
}
