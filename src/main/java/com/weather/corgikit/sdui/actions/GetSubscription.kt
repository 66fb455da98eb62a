/*
 * Suspends until the subscription flow emits once and returns that value, or null if the flow
 * completes without emitting.
 */
package com.weather.corgikit.sdui.actions

import com.weather.purchases.api.Subscription
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun InAppWebView.getSubscription(): Subscription? =
    upsxLib.subscriptionFlow.firstOrNull()
