/*
 * Treats a missing subscription as inactive, so only an explicit true value counts.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.purchases.api.Subscription

private suspend fun isSubscriptionActive(subscription: Subscription?): Boolean = subscription?.isActive == true
