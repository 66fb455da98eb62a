/*
 * Exposes two OnboardingViewModel actions as a Function0. Selector 0 runs the current-location
 * handler, and any other value runs the general onboarding action; each receives the captured view
 * model.
 */
package com.weather.corgikit.ui.impl.onboarding;

import kotlin.jvm.functions.Function0;

public final class OnboardingViewModelFunction0 implements Function0 {
    public final OnboardingViewModel viewModel;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return OnboardingViewModel$onUseCurrentLocation$1$1.handleCurrentLocation(this.viewModel);
            default:
                return OnboardingViewModel.invokeOnboardingAction(this.viewModel);
        }
    }

    public OnboardingViewModelFunction0(OnboardingViewModel onboardingViewModel, int i) {
        this.selector = i;
        this.viewModel = onboardingViewModel;
    }
}
