/*
 * Gives two no-argument accessors over one CorgiViewModel: variant 0 returns
 * onboardingCompletedStateFlow of the captured model and any other variant returns
 * shouldResetToLandingPageStateFlow, each evaluated afresh on every invoke.
 */
package com.weather.corgikit.viewmodel;

import kotlin.jvm.functions.Function0;

public final class CorgiViewModelLambda implements Function0 {
    public final int variant;
    public final CorgiViewModel viewModel;

    public CorgiViewModelLambda(CorgiViewModel corgiViewModel, int i) {
        this.variant = i;
        this.viewModel = corgiViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CorgiViewModel.onboardingCompletedStateFlow(this.viewModel);
            default:
                return CorgiViewModel.shouldResetToLandingPageStateFlow(this.viewModel);
        }
    }
}
