/*
 * Suspends until the subscription flow emits a non-null active subscription, then returns it.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.purchases.api.Subscription
import kotlinx.coroutines.flow.first

internal suspend fun OnboardingV2ViewModel.paywallRestoreSubscription(): Subscription? =
    upsxLib.subscriptionFlow.first { it != null && it.isActive }
