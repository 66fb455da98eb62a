/*
 * Composable content bound to a RegistrationViewModel and an OnboardingViewModel, which every
 * branch receives in that order. caseId 0 renders the Google sign-up button content, 1 the login
 * prompt, and any other value the welcome sign-in content.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function2;

public final class OnboardingRouteContent implements Function2 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final OnboardingViewModel $viewModel;
    public final RegistrationViewModel $registrationViewModel;

    /**
     * This two-argument constructor fixes caseId at 2, so instances built with it always render
     * the welcome sign-in content. Use the three-argument constructor for cases 0 and 1.
     */
    public OnboardingRouteContent(RegistrationViewModel registrationViewModel, OnboardingViewModel onboardingViewModel) {
        this.caseId = 2;
        this.$viewModel = onboardingViewModel;
        this.$registrationViewModel = registrationViewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = this.caseId;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (i) {
            case 0:
                return OnboardingOverlayHostKt.SignUpGoogleButtonContent(this.$registrationViewModel, this.$viewModel, composer, intValue);
            case 1:
                return OnboardingOverlayHostKt.SignUpLoginPrompt(this.$registrationViewModel, this.$viewModel, composer, intValue);
            default:
                return OnboardingRouteKt.WelcomeSignInContent(this.$registrationViewModel, this.$viewModel, composer, intValue);
        }
    }

    /**
     * Takes the same two view models in the same order, plus an explicit caseId.
     */
    public OnboardingRouteContent(RegistrationViewModel registrationViewModel, OnboardingViewModel onboardingViewModel, int i) {
        this.caseId = i;
        this.$registrationViewModel = registrationViewModel;
        this.$viewModel = onboardingViewModel;
    }
}
