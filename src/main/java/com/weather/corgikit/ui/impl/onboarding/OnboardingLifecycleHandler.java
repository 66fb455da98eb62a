/*
 * One-argument callback bound to one OnboardingViewModel. caseId 0 treats the argument as a
 * LifecycleResumePauseEffectScope and runs the resume effect. Any other value treats the argument
 * as a SocialLoginError and passes it, with the view model, to the route's error handler.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

import com.weather.corgikit.sdui.views.SocialLoginError;

import kotlin.jvm.functions.Function1;

public final class OnboardingLifecycleHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final OnboardingViewModel $viewModel;

    public OnboardingLifecycleHandler(OnboardingViewModel onboardingViewModel, int i) {
        this.caseId = i;
        this.$viewModel = onboardingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return OnboardingKt.onResumeEffect(this.$viewModel, (LifecycleResumePauseEffectScope) obj);
            default:
                return OnboardingRouteKt.onSocialLoginError(this.$viewModel, (SocialLoginError) obj);
        }
    }
}
