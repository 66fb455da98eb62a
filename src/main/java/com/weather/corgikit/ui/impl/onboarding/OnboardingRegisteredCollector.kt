package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards registration events to the ViewModel.
 *
 * @param model The ViewModel to delegate registration events to
 */
internal class OnboardingRegisteredCollector(private val model: OnboardingViewModel) : FlowCollector<Boolean> {

	/**
	 * Handles a registration event by passing it to [OnboardingViewModel.onRegistered].
	 */
	override suspend fun emit(value: Boolean) {
		// Each value is passed straight through, unfiltered, so repeated true or false emissions
		// reach the ViewModel again.
		model.onRegistered(value)
	}
}
