/*
 * Suspends until the device subscription flow yields an active, non-null subscription, and returns
 * it.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.purchases.api.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns the first active device subscription, or null if the flow ends without one.
 */
internal class UpgradeSubscriptionLookup(
    private val viewModel: LandingViewModel,
) : suspend (CoroutineScope) -> Subscription? {

    override suspend operator fun invoke(scope: CoroutineScope): Subscription? {
        // Null and inactive values are skipped; if none qualifies and the flow never completes,
        // this call never returns.
        return viewModel.purchasesLib.activeDeviceSubscription.firstOrNull { subscription ->
            subscription != null && subscription.isActive
        }
    }
}
