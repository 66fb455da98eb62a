/*
 * Suspends the caller until the provider's subscriptionReadyDeferred completes, and discards its
 * value.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.CoroutineScope

internal class SubscriptionReadyAwaiter(private val provider: HeliosConfigUpdaterProvider) {

    suspend operator fun invoke(scope: CoroutineScope) {
        provider.subscriptionReadyDeferred.await()
    }
}
