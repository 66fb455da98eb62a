/*
 * Zero-argument action bound to one OnboardingViewModel. caseId 0 forwards it to the
 * current-location result callback and any other value to handleCurrentLocation, so both paths act
 * on the same view model instance.
 */
package com.weather.corgikit.ui.impl.onboarding;

import kotlin.jvm.functions.Function0;

public final class OnboardingViewModelAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final OnboardingViewModel $viewModel;

    public OnboardingViewModelAction(OnboardingViewModel onboardingViewModel, int i) {
        this.caseId = i;
        this.$viewModel = onboardingViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return OnboardingViewModel$onUseCurrentLocation$1$1.onLocationResolved(this.$viewModel);
            default:
                return OnboardingViewModel.handleCurrentLocation(this.$viewModel);
        }
    }
}
