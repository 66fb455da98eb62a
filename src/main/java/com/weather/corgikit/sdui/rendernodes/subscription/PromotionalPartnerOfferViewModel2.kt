/*
 * Forwards each premium subscription product ids value selected from the model's app state to
 * onPremiumSubscriptionChanged, in a collection that lasts as long as the calling scope.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Observes the premium subscription product ids of [model] for as long as this scope is active. */
internal fun CoroutineScope.observePremiumSubscriptionProductIds(model: PromotionalPartnerOfferViewModel) {
    model.appState.flow { it.premiumSubscriptionProductIds }
        .onEach { productIds -> model.onPremiumSubscriptionChanged(productIds) }
        .launchIn(this)
}
