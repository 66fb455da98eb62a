/*
 * Adapts the view model's swipe-onboarding scrim-tap handler into a no-argument callback.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

internal class OnSwipeOnboardingScrimTapCallback(
    private val viewModel: NewDynamicExperienceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSwipeOnboardingScrimTap()
    }
}
