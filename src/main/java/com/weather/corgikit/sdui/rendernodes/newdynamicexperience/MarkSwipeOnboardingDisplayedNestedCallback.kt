/*
 * Forwards a no-argument call to the view model's markSwipeOnboardingDisplayed, just like the
 * non-nested callback does.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

internal class MarkSwipeOnboardingDisplayedNestedCallback(
    private val viewModel: NewDynamicExperienceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.markSwipeOnboardingDisplayed()
    }
}
