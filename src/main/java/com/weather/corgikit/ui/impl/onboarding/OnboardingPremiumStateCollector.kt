package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards premium state updates to the ViewModel.
 *
 * @param model The ViewModel to delegate premium state updates to
 */
internal class OnboardingPremiumStateCollector(private val model: OnboardingViewModel) : FlowCollector<OnboardingPremiumState> {

	override suspend fun emit(value: OnboardingPremiumState) {
		// Every update is forwarded unchanged, so repeated states reach the ViewModel each time.
		model.onPremiumStateChanged(value)
	}
}
