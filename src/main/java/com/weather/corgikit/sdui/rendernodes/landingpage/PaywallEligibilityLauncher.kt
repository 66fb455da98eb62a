/*
 * Keeps the view model's upgrade paywall eligibility current, true only while the in-app purchases
 * flag is on and the app state shows no subscriptions.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.context.hasSubscriptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Computes paywall eligibility from the in-app purchases feature flag
 * and the app state's subscriptions.
 */
class PaywallEligibilityLauncher(
    private val viewModel: LandingPageViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // combine waits for both flows to emit once, then recomputes on every change of either, so
        // this call suspends while they keep emitting.
        viewModel.featureFlagsRepository.getConfig().map {
            it.isRevCatInAppPurchasesEnabled
        }.combine(
            viewModel.appStateRepository
                .flow { it.hasSubscriptions() }
        ) { featureEnabled, hasSubscriptions ->
            featureEnabled && !hasSubscriptions
        }.collect { viewModel._isUpgradePaywallEligible.value = it }
    }
}
