package com.weather.corgikit.support

import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

// Upper bound for each store lookup so a stalled flow does not block the caller.
private const val STORE_LOOKUP_TIMEOUT_MS = 2_500L

/**
 * Localized price string for [subscription].
 *
 * Uses the formatted price of the subscription's product when it is not blank.
 *
 * Otherwise resolves the price by the product id, from the active device subscription first,
 * then from the available products. Each lookup gives up after [STORE_LOOKUP_TIMEOUT_MS].
 * Returns an empty string when [subscription] is null or no lookup yields a non-blank price.
 */
suspend fun PurchasesLib.supportSubscriptionPrice(subscription: Subscription?): String {
    if (subscription == null) return ""

    subscription.product.formattedPrice
        .takeIf { it.isNotBlank() }
        ?.let { return it }

    val productId = subscription.product.id
    // Both lookups run at once, so the fallback costs about one timeout, not two. The scope still
    // waits for both to finish before it returns.
    return coroutineScope {
        val deviceSubscriptionPrice = async {
            withTimeoutOrNull(STORE_LOOKUP_TIMEOUT_MS) {
                // Only the first emission is read. An empty flow or a different product id gives
                // null.
                activeDeviceSubscription.firstOrNull()
                    ?.product
                    ?.takeIf { it.id == productId }
                    ?.formattedPrice
            }
        }
        val catalogPrice = async {
            withTimeoutOrNull(STORE_LOOKUP_TIMEOUT_MS) {
                availableProducts.firstOrNull()
                    ?.firstOrNull { it.id == productId }
                    ?.formattedPrice
            }
        }

        // The device price wins even when the catalog answers first. A blank, missing or timed-out
        // result falls through to the next one.
        deviceSubscriptionPrice.await()?.takeIf { it.isNotBlank() }
            ?: catalogPrice.await()?.takeIf { it.isNotBlank() }
            ?: ""
    }
}
