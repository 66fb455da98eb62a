/*
 * Zero-argument callback that hands the captured registration and onboarding view models to one of
 * four completion or navigation helpers, always in that same argument order.
 */
package com.weather.corgikit.ui.impl.onboarding;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback capturing the registration and onboarding view models.
 */
public final class RegistrationNavigationAction implements Function0 {
    public final RegistrationViewModel registrationModel;
    public final OnboardingViewModel onboardingModel;
    public final int kind;

    public RegistrationNavigationAction(RegistrationViewModel registrationModel,
            OnboardingViewModel onboardingModel, int kind) {
        this.registrationModel = registrationModel;
        this.onboardingModel = onboardingModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 2 go to OnboardingOverlayHostKt: 0 to onGoogleSignInSuccess, 1 to
        // switchToSignIn and 2 to completeGoogleSignIn. Kind 3 and any other value go to
        // OnboardingRouteKt.completeGoogleSignUp.
        switch (kind) {
            case 0: {
                RegistrationViewModel model = registrationModel;
                OnboardingViewModel onboardingModel = this.onboardingModel;
                return OnboardingOverlayHostKt.onGoogleSignInSuccess(
                        model, onboardingModel);
            }
            case 1: return OnboardingOverlayHostKt.switchToSignIn(
                    registrationModel, onboardingModel);
            case 2: return OnboardingOverlayHostKt.completeGoogleSignIn(
                    registrationModel, onboardingModel);
            default: return OnboardingRouteKt.completeGoogleSignUp(
                    registrationModel, onboardingModel);
        }
    }
}
