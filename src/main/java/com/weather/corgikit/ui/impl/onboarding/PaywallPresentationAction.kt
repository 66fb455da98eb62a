package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * A later mismatch between entry and paywallEntries turns this run into a no-op.
 */
private class PaywallPresentationAction(
    private val entry: Int,
    private val viewModel: OnboardingViewModel,
    private val upsell: PremiumUpsellConfig,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
        // Waits at most 500 ms for the first non-null prefetched paywall; null means nothing
        // arrived.
        val presentation = withTimeoutOrNull(500.milliseconds) {
            prefetchedPaywall.filterNotNull().first()
        }
        // Re-checked after the wait: the paywall entry or the current step may have moved on meanwhile.
        if (entry != paywallEntries || currentStep() != OnboardingStep.PremiumUpsell) return@with
        if (presentation == null) {
            // Nothing prefetched in time: move on without showing a paywall.
            advance(false)
            return@with
        }
        analytics.screenViewed(OnboardingStep.PremiumUpsell.analyticsScreen)
        analytics.paywallShown(upsell.productId)
        // Only a RevenueCat paywall also opens the funnel.
        if (presentation is PremiumUpsellPresentation.RevenueCatPaywall) {
            openFunnel()
        }
        // Published last, so a paywall shows only for a run that passed the stale checks.
        _paywall.value = presentation
    }
}
