package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that stores the skip-carousel assignment on the ViewModel.
 *
 * @param model The ViewModel to update with the carousel skip assignment
 */
internal class OnboardingSkipCarouselCollector(private val model: OnboardingViewModel) : FlowCollector<SkipCarouselAssignment> {

	override suspend fun emit(value: SkipCarouselAssignment) {
		// Stores only; each emission overwrites the previous assignment and triggers nothing else
		// here.
		model.skipCarousel = value
	}
}
