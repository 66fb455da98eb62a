package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.purchases.api.Subscription
import kotlinx.coroutines.flow.first

/**
 * Waits until the subscription flow emits an active subscription and returns it.
 */
internal suspend fun OnboardingV2ViewModel.paywallPurchaseSubscription(): Subscription? {
    // Suspends with no timeout; the predicate skips nulls, so it never returns null.
    return upsxLib.subscriptionFlow.first { it != null && it.isActive }
}
