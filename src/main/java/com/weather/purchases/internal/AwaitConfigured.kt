/*
 * Suspends the caller until Purchases reports it is configured, rechecking every 100 ms.
 */
package com.weather.purchases.internal

import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.delay

internal suspend fun awaitConfigured() {
    while (!Purchases.isConfigured) {
        delay(100)
    }
}
