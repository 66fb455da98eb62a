/*
 * Wraps the view model's swipe-onboarding-displayed marker as a no-argument function object for
 * callers.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

internal class MarkSwipeOnboardingDisplayedCallback(
    private val viewModel: NewDynamicExperienceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.markSwipeOnboardingDisplayed()
    }
}
