/*
 * Logs a debug message, sets a PromotionalPartnerOfferViewModel's UI state to Loading, suspends
 * for the given duration, and then starts a collection in the calling scope. That collection sends
 * each premium subscription product ids value to onForceResetAppState, so no value reaches it
 * before the delay ends.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlin.time.Duration

private const val TAG = "PromotionalPartnerOfferViewModel"

/**
 * Puts [model] back into the loading state, waits for [emulateDelayInMs] and then
 * observes the premium subscription product ids again.
 */
internal suspend fun CoroutineScope.forceResetToLoading(
    model: PromotionalPartnerOfferViewModel,
    emulateDelayInMs: Duration,
) {
    val logger = model.logger
    val upsx = LoggingMetaTags.upsx
    // Only adapters whose filter accepts debug output for this tag and the upsx meta tags receive
    // the message.
    if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, upsx)) {
                adapter.d(TAG, upsx.distinct(), "forceReset: Setting state to Loading")
            }
        }
    }
    model._uiState.update { PromotionalPartnerOfferViewModel.State.Loading }
    delay(emulateDelayInMs)
    model.appState.flow { it.premiumSubscriptionProductIds }
        .onEach { productIds -> model.onForceResetAppState(productIds) }
        .launchIn(this)
}
